// Stand-in for the app's own PHP JSON API, which is not to be had: a small HTTP server on the
// JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port, keeping its state in memory.
// Each endpoint reads the form, multipart or query fields that the app sends and answers the JSON
// fields that the app reads, computed from the stored users, events and the rest.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class ApiServer
{
    /** The system property that app/ApiUrls reads its root from. */
    public static final String ROOT_PROPERTY = "bumped.api.root";
    static final String PATH = "/bumped/api/";

    interface Endpoint
    {
        /** Returns the reply: a JSONObject, a String or a byte[] (an image). */
        Object handle(Call call) throws Exception;
    }

    private static ApiServer shared;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new TreeMap<>();
    final Map<Integer, Event> events = new TreeMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    private final List<String> failing = new ArrayList<>();
    private int lastId;

    /** Starts the one server of this JVM (once) and points the app's API root at it. */
    public static synchronized ApiServer start() throws IOException
    {
        if (shared == null)
        {
            shared = new ApiServer();
            // Only the first call sets the property; later calls return the same server, so users,
            // events and images added earlier in the JVM are still there.
            System.setProperty(ROOT_PROPERTY, shared.rootUrl());
        }
        return shared;
    }

    private ApiServer() throws IOException
    {
        // Port 0 lets the system choose a free port, which rootUrl reads back from the bound
        // address.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        AccountApi.register(this);
        EventApi.register(this);
        SocialApi.register(this);
        ProfileApi.register(this);
        PlacesApi.register(this);
    }

    public String rootUrl()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    void on(String script, Endpoint endpoint)
    {
        endpoints.put(script, endpoint);
    }

    String token()
    {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    String digits(int count)
    {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++)
        {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    int nextId()
    {
        // One counter serves users, events, notices and images, so ids never collide across them:
        // a first user gets 1, and an event added after it gets 2.
        return ++lastId;
    }

    static String now()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The items of a 1-based page of ten. */
    static <T> List<T> page(List<T> all, int page)
    {
        // With 25 items, page 0 or 1 gives items 0 to 9, page 3 gives 20 to 24, and page 4 gives
        // an empty list.
        int from = Math.max(page - 1, 0) * 10;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + 10, all.size()));
    }

    /** Stores an uploaded image under a new id. */
    String saveImage(byte[] image)
    {
        String id = String.valueOf(nextId());
        images.put(id, image);
        return id;
    }

    /** Tells a user of something: a new notice, or one more on the unread notice of its kind. */
    void notify(int userId, int eventId, String type)
    {
        for (Notice notice : notices)
        {
            if (notice.userId == userId && notice.eventId == eventId && notice.type.equals(type) && !notice.checked)
            {
                notice.count++;
                notice.updated = now();
                return;
            }
        }
        notices.add(new Notice(nextId(), userId, eventId, type, now()));
    }

    /** Adds a user as a finished sign-up does; tests and runs seed their data with it. */
    public synchronized User addUser(String fullname, String email, String password, boolean validated)
    {
        User user = new User(nextId(), fullname, email.toLowerCase(), password, token());
        user.validated = validated;
        user.validationCode = digits(6);
        users.put(user.id, user);
        return user;
    }

    /** Adds an event as the create screen does, without time, map or picture; returns its id. */
    public synchronized int addEvent(User creator, String title, String description)
    {
        Event event = new Event(nextId(), creator.id, now());
        event.title = title;
        event.description = description;
        event.startTime = "";
        event.mapLoc = "";
        event.maxJoinees = "";
        events.put(event.id, event);
        return event.id;
    }

    /** Makes one user follow another, as the Follow button does. */
    public synchronized void follow(User follower, User followed)
    {
        follower.following.add(followed.id);
    }

    /** Stores a user's profile picture, as an upload does. */
    public synchronized void setPicture(User user, byte[] jpeg)
    {
        user.picId = saveImage(jpeg);
    }

    /** Records a user's request to join an event, as approved or still pending. */
    public synchronized void addJoinee(int eventId, User joinee, boolean approved)
    {
        events.get(eventId).joinees.put(joinee.id, approved ? Event.APPROVED : Event.PENDING);
    }

    /** Answers the next call of the script with an error (404), as a failed request would end. */
    public synchronized void failNext(String script)
    {
        failing.add(script);
    }

    /** The session token of a user, as log-in hands it out. */
    public synchronized String tokenOf(User user)
    {
        return user.secToken;
    }

    synchronized User userByEmail(String email)
    {
        for (User user : users.values())
        {
            if (user.email.equalsIgnoreCase(email.trim()))
            {
                return user;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        Object reply;
        int status = 200;
        try
        {
            Endpoint endpoint = path.startsWith(PATH) ? endpoints.get(path.substring(PATH.length())) : null;
            if (path.equals(PATH))
            {
                reply = "bumped API stand-in: " + new TreeMap<>(endpoints).keySet();
            }
            else if (endpoint == null)
            {
                status = 404;
                reply = "no such script: " + path;
            }
            else
            {
                Call call = new Call(this, exchange);
                synchronized (this)
                {
                    // The failure check runs under the lock before the endpoint, so a failed call
                    // changes no state; remove takes one entry, so failNext twice fails two calls.
                    reply = failing.remove(path.substring(PATH.length())) ? new Missing("failed as asked: " + path) : endpoint.handle(call);
                }
                if (reply instanceof Missing)
                {
                    status = 404;
                    reply = reply.toString();
                }
            }
        }
        catch (Exception e)
        {
            status = 500;
            reply = "error: " + e;
        }
        byte[] body;
        String type;
        if (reply instanceof byte[])
        {
            body = (byte[]) reply;
            type = "image/jpeg";
        }
        else
        {
            body = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
            // A byte[] reply is always labelled image/jpeg, whatever its format; a String goes out
            // as plain text, and a JSONObject goes out through its toString as JSON.
            type = reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    /** A reply for something that is not stored: answered as 404. */
    static final class Missing
    {
        private final String what;

        Missing(String what)
        {
            this.what = what;
        }

        @Override
        public String toString()
        {
            return what;
        }
    }

    static final class Message
    {
        final int id;
        final int fromId;
        final int toId;
        final String body;
        final String time;
        boolean read;

        Message(int id, int fromId, int toId, String body, String time)
        {
            this.id = id;
            this.fromId = fromId;
            this.toId = toId;
            this.body = body;
            this.time = time;
        }
    }

    static final class Notice
    {
        final int id;
        final int userId;
        final int eventId;
        final String type;
        int count = 1;
        boolean checked;
        String updated;

        Notice(int id, int userId, int eventId, String type, String updated)
        {
            this.id = id;
            this.userId = userId;
            this.eventId = eventId;
            this.type = type;
            this.updated = updated;
        }
    }

    /** One request: its query, form and multipart fields, and its uploaded files. */
    static final class Call
    {
        final ApiServer server;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Call(ApiServer server, HttpExchange exchange) throws IOException
        {
            this.server = server;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data"))
            {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
            else
            {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String get(String name)
        {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name)
        {
            String value = get(name).trim();
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        /** The user whose user_id and sec_token the request carries, or null. */
        User user()
        {
            // A request without user_id reads as 0, and ids start at 1, so it never finds a user
            // and gets null.
            User user = server.users.get(getInt("user_id"));
            return user != null && user.secToken.equals(get("sec_token")) ? user : null;
        }

        private void parseForm(String form)
        {
            if (form == null || form.isEmpty())
            {
                return;
            }
            for (String pair : form.split("&"))
            {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary)
        {
            // ISO-8859-1 maps each byte to one char and back, so uploaded file bytes survive the
            // string split unchanged; text fields are then decoded as UTF-8.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary)))
            {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0)
                {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find())
                {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename="))
                {
                    files.put(name.group(1), bytes);
                }
                else
                {
                    fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
