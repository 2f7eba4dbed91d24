/*
 * Callback passing a clicked TextImageView together with its position.
 */
package com.bridanor.scrm.interfaces;

import com.bhm.sdk.bhmlibrary.views.TextImageView;

public interface OnTextImageViewClickCallBack {

    void callBack(TextImageView tiv, int position);
}
