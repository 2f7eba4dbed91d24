package com.bridanor.scrm.ui.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.marketing.MarketingTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The material library lists posters, texts and videos; a text is shared with its QR code. */
public class LibraryFragmentTest extends MarketingTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "marketing"};
    }

    @Test
    public void libraryListsTheStoresMaterialsAndATextGetsItsQrCodeAndShareDialog() {
        Activity main = promoteTab("13800000001", "sales123");
        tap(main.getWindow().getDecorView(), "素材库");
        waitForText(main, "星河SUV 深度试驾");
        assertTrue(screen(main).contains("购车指南：新能源补贴"));
        assertFalse(screen(main).contains("西店周末特惠"));
        RecyclerView posters = main.findViewById(R.id.rv_posters);
        assertEquals(2, posters.getAdapter().getItemCount());
        assertTrue(texts(row(posters, 0)).contains("星河SUV上市海报"));
        assertTrue(texts(row(main.findViewById(R.id.rv_videos), 0)).contains("保养小知识"));

        ViewGroup textList = main.findViewById(R.id.ll_text_image);
        textList.getChildAt(0).findViewById(R.id.tv_share).performClick();
        // A loading dialog shows while the code is made; wait for the share dialog after it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信好友"));
        // AccountRoutes records the code's share with the sharer and code type the app sent.
        JsonObject qrCode = server.store.find("shares", s -> s.has("_sharer"));
        assertEquals("1", qrCode.get("_sharer").getAsString());
        assertEquals(6, qrCode.get("_code_type").getAsInt());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).contains("微信好友"));

        // Sharing to a friend goes to WeChat, which is not installed here.
        share.findViewById(R.id.ll_share_friend).performClick();
        waitFor(() -> "请先安装最新版微信".equals(toast()));
    }
}
