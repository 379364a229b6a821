/*
 * Builds every web-service endpoint address by appending a script name to one root URL. The root
 * is read once from the system property bumped.api.root when the class initializes, with a
 * built-in default used when that property is unset. Callers use each constant as given, append a
 * query string to it, or pass it to String.format, depending on how the string ends.
 */
package com.telvara.bumped.app;

// Has the static urls for all the webservices 
public class ApiUrls 
{
	/**
	 * Static fields initialize in textual order, so rootUrl and apiUrl must stay above every
	 * constant that uses them; if they were moved below, each constant would concatenate null and
	 * become, for example, "nulldoLogin.php". Because rootUrl is not final, none of the constants
	 * are compile-time constants, so they are not inlined into other classes. They take the
	 * property value once, at class load, and setting the property afterwards changes nothing.
	 */
	private static String rootUrl=System.getProperty("bumped.api.root", "http://api.example/bumped/api/");
    private static String apiUrl=rootUrl;

    /**
     * Ends with "?", so the caller appends name=value pairs directly; SIGN_UP_URL and
     * RESET_PWD_URL end the same way. The other constants have no "?" and need one before any
     * query string.
     */
    public static final String SAVE_GCM_ID_URL=apiUrl+"doSaveGcmId.php?";
    public static final String SIGN_UP_URL=apiUrl+"doSignUp.php?";

    public static final String LOGIN_URL=apiUrl+"doLogin.php";
	public static final String MY_PROFILE_URL=apiUrl+"getMyProfileDetails.php";
	public static final String USER_PROFILE_URL=apiUrl+"getUserProfileDetails.php";
    public static final String REMOVE_PROF_PIC_URL=apiUrl+"doRemoveProfPic.php";
	public static final String ALL_EVENTS_FEEDS_URL=apiUrl+"getAllEventsFeeds.php";
    public static final String UPLOAD_PROF_PIC_URL=apiUrl+"doUploadProfpic.php";
    
    /**
     * Format template with arguments in id, width, height order: String.format(PROF_PIC_URL, 42,
     * 200, 200) gives the root followed by getProfPic.php?id=42&width=200&height=200.
     */
    public static final String PROF_PIC_URL=apiUrl+"getProfPic.php?id=%s&width=%s&height=%s";
    /**
     * Format template taking two arguments, id first and then quality, each substituted for a %s
     * in that order.
     */
    public static final String EVENT_PIC_URL=apiUrl+"getEventPic.php?id=%s&quality=%s";

    /**
     * Same value as the prefix of every constant above, for code that builds an address not listed
     * here.
     */
    public static final String ROOT_URL=rootUrl;
	public static final String USER_EVENTS_FEED_URL=apiUrl+"getUserEventsFeed.php";
	public static final String UNREAD_MSG_COUNT_URL=apiUrl+"getUnreadMsgCount.php";
	public static final String UNREAD_NOTIFI_COUNT_URL=apiUrl+"getUnreadNotifiCount.php";
	
	public static final String EVENT_COMMENTS_URL=apiUrl+"getEventComments.php";
	public static final String DO_EVENT_COMMENTS_URL=apiUrl+"doEventComments.php";
	public static final String EDIT_COMMENT_URL=apiUrl+"doEditComment.php";
	public static final String EVENT_COMMENT_LIKE_URL=apiUrl+"doEventCommentLike.php";
	public static final String EVENT_COMMENT_DELETE_URL=apiUrl+"doEventCommentDelete.php";
	public static final String JOIN_EVENT_URL=apiUrl+"doJoinEvent.php";
	public static final String DELETE_EVENT_URL=apiUrl+"doDeleteEvent.php";
	public static final String APPROVE_JOIN_EVENT_URL=apiUrl+"doApproveJoinEvent.php";
	public static final String DELETE_JOIN_REQUEST_URL=apiUrl+"doDeleteJoinRequest.php";
	public static final String INBOX_MSG_FEEDS_URL=apiUrl+"getInboxMsgFeeds.php";
	public static final String EVENT_JOINEE_USERS_URL=apiUrl+"getEventJoineeUsersList.php";
	public static final String CREATE_EVENT_URL=apiUrl+"doCreateEvent.php";
	public static final String EVENT_GCM_URL=apiUrl+"doEventGcm.php";
	public static final String EMAIL_VALIDATION_URL=apiUrl+"doEmailValidation.php";
	public static final String RESET_PWD_URL=apiUrl+"doResetPwd.php?";
	public static final String CHAT_REVERSE_FEED_URL=apiUrl+"getChatReverseFeed.php";
	public static final String SEND_CHAT_MSG_URL=apiUrl+"doSendChatMsg.php";
	public static final String READ_CHAT_URL=apiUrl+"doReadChat.php";
	public static final String USER_SEARCH_CHAT_URL=apiUrl+"getUserSearchChat.php";
	public static final String USER_SEARCH_INVITE_URL=apiUrl+"getUserSearchInvite.php";
	public static final String INVITE_USER_URL=apiUrl+"doInviteUser.php";
	public static final String EVENT_JOINED_USERS_URL=apiUrl+"getEventJoinedUsersList.php";
	public static final String FOLLOWING_LIST_URL=apiUrl+"getFollowingList.php";
	public static final String FOLLOW_PROFILE_URL=apiUrl+"doFollowProfile.php";
	public static final String UNFOLLOW_PROFILE_URL=apiUrl+"doUnfollowProfile.php";
	public static final String FOLLOWER_LIST_URL=apiUrl+"getFollowerList.php";
	public static final String NOTIFICATION_LIST_URL=apiUrl+"getNotificationList.php";
	public static final String PROFILE_EDIT_URL=apiUrl+"doProfileEdit.php";
	public static final String CHANGE_PWD_URL=apiUrl+"doChangePwd.php";
	public static final String EVENT_DETAILS_URL=apiUrl+"getEventDetails.php";
	public static final String EXIT_EVENT_URL=apiUrl+"doExitEvent.php";
	public static final String READ_NOTIFICATION_URL=apiUrl+"doReadNotification.php";
	public static final String RESEND_VERIFY_MAIL_URL=apiUrl+"doResendVerifyMail.php";
	public static final String RATE_USER_URL=apiUrl+"doRateUser.php";
	public static final String USER_RATING_URL=apiUrl+"getUserRating.php";
	
}
