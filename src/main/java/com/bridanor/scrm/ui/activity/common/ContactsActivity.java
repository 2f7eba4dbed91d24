/*
 * Reads the device's phone contacts into a list grouped by first letter, with a side letter bar
 * that jumps to each group, and returns a tapped contact's name and number to the caller.
 * getPhoneContacts queries the phone-number table once, from init. It derives each entry's letter
 * through getSortKey and getPinYin, sorts by that letter, and records in map the first index of
 * each letter for the side bar.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.ContactsListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityContactsBinding;
import com.bridanor.scrm.entity.common.ContactsEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.HanziToPinyinUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe: 通讯录
 */

public class ContactsActivity extends BaseActivity<ActivityContactsBinding> {
    /**
     * Kept as a field so the letter listener can scroll the list to a group's position.
     */
    private LinearLayoutManager linearLayoutManager;
    private ContactsListAdapter adapter;
    private List<ContactsEntity> listData = new ArrayList<>();
    /**
     * Maps an upper-case group letter to the index of its first row in listData; it is filled only
     * after sorting.
     */
    private HashMap<String, Integer> map = new HashMap<>();

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected boolean hasSpringHeaderView() {
        return false;
    }

    @Override
    protected boolean hasSpringFooterView() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        binding.sidebarView.setDialog(binding.textViewDialog);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ContactsListAdapter(listData);
        binding.recyclerView.setAdapter(adapter);
        // Contacts are read inside this call, on the calling thread, and the content or empty view
        // is chosen when reading ends.
        getPhoneContacts();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });

        binding.sidebarView.setOnLetterSelectedListener(letter -> {
            if (letter != null) {
                if (adapter != null) {
                    // Letters with no contacts have no entry in map, so they are ignored.
                    if (map.get(letter) == null) {
                        return;
                    }
                    // Example: rows with letters A, A, B give A→0 and B→2, so choosing B puts row
                    // 2 at the top with offset 0.
                    int position = Integer.parseInt(String.valueOf(map.get(letter)));
                    if (position >= 0 && linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                        linearLayoutManager.setStackFromEnd(false);
                    }
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("name", listData.get(position).getName());
            intent.putExtra("phone", listData.get(position).getPhone());
            // The name and phone extras are sent back with the result code RESULT_CANCELED.
            setResult(RESULT_CANCELED, intent);
            activityFinish();
        });
    }

    private void getPhoneContacts() {
        Cursor cursor = null;
        try {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // The query returns one row per phone number, so a contact with two numbers appears
            // twice. Columns 0 and 1 are read by index, which depends on DISPLAY_NAME and
            // SORT_KEY_PRIMARY being first and second in this projection. The rows come back
            // ordered by the sort key.
            cursor = getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContactsEntity entity = new ContactsEntity();
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String name = cursor.getString(0);
                    String sortKey = getSortKey(cursor.getString(1));
                    int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    entity.setName(name);
                    entity.setAlpha(sortKey);
                    entity.setPhone(phoneNumber);
                    entity.setId(contactId);
                    // Rows without a display name are dropped.
                    if (name != null) {
                        listData.add(entity);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On a read error, the finally block still sorts and shows the rows gathered so far,
            // or the empty view if there are none.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (listData.size() > 0) {
                // Collections.sort is stable, so contacts with the same letter keep the sort-key
                // order that the query returned.
                Collections.sort(listData, (lhs, rhs) -> Collator.getInstance(Locale.ENGLISH).compare(lhs.getAlpha(), rhs.getAlpha()));
                for (int i = 0; i < listData.size(); i++) {
                    // Only the first index of each letter is stored; letters from getSortKey are
                    // already upper case.
                    if (!map.containsKey(listData.get(i).getAlpha())) {
                        map.put(listData.get(i).getAlpha().toUpperCase(), i);
                    }
                }
                adapter.notifyDataSetChanged();
                showContentView();
            } else {
                showNoDataView();
            }
        }
    }

    /**
     * Returns one upper-case letter A–Z or "#". Example: a sort key starting with "b" gives "B";
     * one starting with a Chinese character gives the first letter of its pinyin; a null or empty
     * key, or one whose pinyin does not start with a letter, gives "#".
     */
    private String getSortKey(String sortKeyString) {
        //取sortKey的第一个字符, 如果是英文字母就直接返回,否则取其拼音首字母,仍不是字母则返回#。
        if (sortKeyString == null || sortKeyString.isEmpty()) {
            return "#";
        }
        String key = sortKeyString.substring(0, 1).toUpperCase();
        if (key.matches("[A-Z]")) {
            return key;
        } else {
            // getPinYin upper-cases its result, so a letter returned from this branch is also
            // upper case.
            String pinYin = getPinYin(key);
            String first = String.valueOf(pinYin.charAt(0));
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            Matcher matcher = pattern.matcher(first);
            if (matcher.matches()) {
                return "" + first;
            }
        }
        return "#";
    }

    /**
     * 汉字转换位汉语拼音，英文字符不变
     */
    private String getPinYin(String input) {
        // Each token adds its pinyin (type 2) or its source text; if there are no tokens the
        // result is "%", which getSortKey turns into "#".
        ArrayList<HanziToPinyinUtils.Token> tokens = HanziToPinyinUtils.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyinUtils.Token token : tokens) {
                // 2: 拼音类型
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        } else {
            sb.append("%");
        }
        // The result is upper-cased so that getSortKey's letter check and the map keys use capital
        // letters.
        return sb.toString().toUpperCase();
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }
}
