// Stand-in for TalkingData fragment tracking (com.tendcloud.dot, not served by any registry here): records nothing; only the members this app calls.
package com.tendcloud.dot;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class DotFragmentManager {

    public static void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
    }

    public static void onVisibilityChangedToUser(Fragment fragment, boolean isVisibleToUser, boolean isHintChange) {
    }
}
