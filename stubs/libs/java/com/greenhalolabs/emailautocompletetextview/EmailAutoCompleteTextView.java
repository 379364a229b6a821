// Stand-in for EmailAutoCompleteTextView: an email input that suggests the email addresses of
// the accounts on the device (AccountManager; none when the app may not read them).
package com.greenhalolabs.emailautocompletetextview;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class EmailAutoCompleteTextView extends AutoCompleteTextView
{
    public EmailAutoCompleteTextView(Context context)
    {
        super(context);
        init();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setThreshold(1);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, deviceEmails()));
    }

    private List<String> deviceEmails()
    {
        List<String> emails = new ArrayList<>();
        try
        {
            for (Account account : AccountManager.get(getContext()).getAccounts())
            {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches() && !emails.contains(account.name))
                    emails.add(account.name);
            }
        }
        catch (SecurityException e)
        {
            // The app may not read the accounts: no suggestions.
        }
        return emails;
    }
}
