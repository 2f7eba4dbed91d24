// Stand-in for com.noober.background (BackgroundLibrary, not served by any registry here): only the members this app calls.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {

    /**
     * The library would hook the layout inflater to turn bl_* layout attributes into backgrounds.
     * The app's layouts use no bl_* attributes (backgrounds are built in code with
     * DrawableCreator.Builder), so there is nothing to install.
     */
    public static void inject(Context context) {
    }
}
