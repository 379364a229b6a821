// Stand-in for CountryPicker's CountryPicker: a dialog listing every country by
// name (from the ISO codes the system knows), with a search field; a tap tells the listener the
// name and ISO code. Closing it is the caller's part.
package com.juanpabloprado.countrypicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryPicker extends DialogFragment
{
    private CountryPickerListener listener;

    public static CountryPicker getInstance(String dialogTitle, CountryPickerListener listener)
    {
        CountryPicker picker = new CountryPicker();
        Bundle arguments = new Bundle();
        arguments.putString("dialogTitle", dialogTitle);
        picker.setArguments(arguments);
        picker.listener = listener;
        return picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getDialog() != null && getArguments() != null)
            getDialog().setTitle(getArguments().getString("dialogTitle"));

        final Map<String, String> codes = new HashMap<>();
        List<String> names = new ArrayList<>();
        for (String code : Locale.getISOCountries())
        {
            String name = new Locale("", code).getDisplayCountry();
            codes.put(name, code);
            names.add(name);
        }
        Collections.sort(names, Collator.getInstance());

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(inflater.getContext());
        search.setHint("Search");
        search.setSingleLine(true);
        final ListView list = new ListView(inflater.getContext());
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String name = adapter.getItem(position);
                if (listener != null)
                    listener.onSelectCountry(name, codes.get(name));
            }
        });
        search.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
