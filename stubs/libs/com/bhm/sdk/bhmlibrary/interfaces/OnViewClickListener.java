// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.interfaces;

import android.view.View;

/**
 * Click on a status view of StatusLayoutManager (e.g. the no-data view).
 */
public interface OnViewClickListener {
    void onClick(View v);
}
