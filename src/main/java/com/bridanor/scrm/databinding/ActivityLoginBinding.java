/*
 * Holds typed references to the views of the login screen layout, so callers need no lookups of
 * their own. Either inflate overload turns R.layout.activity_login into a view tree and hands it
 * to bind. bind finds all fourteen child views by ID and builds the binding through the private
 * constructor only when every one is present. A missing view ends in a NullPointerException that
 * names its resource. getRoot then returns the top LinearLayout that bind was given.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Root of the tree; it is the view passed to bind, cast to LinearLayout, so the layout's top
     * element must be a LinearLayout or bind fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button btnLogin;

    public final AutoCompleteTextView etLoginMobile;

    public final EditText etLoginPassword;

    public final ImageView ivLoginShowPwd;

    public final RelativeLayout layoutShop;

    public final RelativeLayout layoutVender;

    public final LinearLayout llLoginContent;

    public final LinearLayout llLoginShowPwd;

    public final NestedScrollView svLoginScrollView;

    public final TextView tvName;

    public final TextView tvShop;

    public final TextView tvVender;

    public final View viewShop;

    public final View viewVender;

    /**
     * Private so that instances come only from bind, which passes a non-null view for every
     * parameter.
     */
    private ActivityLoginBinding(LinearLayout rootView, Button btnLogin,
            AutoCompleteTextView etLoginMobile, EditText etLoginPassword, ImageView ivLoginShowPwd,
            RelativeLayout layoutShop, RelativeLayout layoutVender, LinearLayout llLoginContent,
            LinearLayout llLoginShowPwd, NestedScrollView svLoginScrollView, TextView tvName,
            TextView tvShop, TextView tvVender, View viewShop, View viewVender) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etLoginMobile = etLoginMobile;
        this.etLoginPassword = etLoginPassword;
        this.ivLoginShowPwd = ivLoginShowPwd;
        this.layoutShop = layoutShop;
        this.layoutVender = layoutVender;
        this.llLoginContent = llLoginContent;
        this.llLoginShowPwd = llLoginShowPwd;
        this.svLoginScrollView = svLoginScrollView;
        this.tvName = tvName;
        this.tvShop = tvShop;
        this.tvVender = tvVender;
        this.viewShop = viewShop;
        this.viewVender = viewVender;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
     * until the caller places it, for example through setContentView.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false and added with addView only when asked; passing
     * parent still lets the inflater build the root's layout params. With attachToParent true,
     * parent must be non-null, or addView throws NullPointerException.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere; findViewById searches rootView and its descendants
     * and returns null when nothing matches, which is the signal each check below tests.
     */
    public static ActivityLoginBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // Any failed lookup breaks straight past the return below, and id still holds the failing
        // ID because it is assigned before each lookup. Labels live in their own namespace, so the
        // later String missingId does not clash with this label.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.et_login_mobile;
            AutoCompleteTextView etLoginMobile = rootView.findViewById(id);
            if (etLoginMobile == null) {
                break missingId;
            }

            // The double underscore is part of the ID and must match the layout exactly. R IDs are
            // shared across the app, so a renamed ID can still compile if another layout defines
            // it, and then fail here at run time.
            id = R.id.et_login__password;
            EditText etLoginPassword = rootView.findViewById(id);
            if (etLoginPassword == null) {
                break missingId;
            }

            id = R.id.iv_login_show_pwd;
            ImageView ivLoginShowPwd = rootView.findViewById(id);
            if (ivLoginShowPwd == null) {
                break missingId;
            }

            id = R.id.layoutShop;
            RelativeLayout layoutShop = rootView.findViewById(id);
            if (layoutShop == null) {
                break missingId;
            }

            id = R.id.layoutVender;
            RelativeLayout layoutVender = rootView.findViewById(id);
            if (layoutVender == null) {
                break missingId;
            }

            id = R.id.ll_login_content;
            LinearLayout llLoginContent = rootView.findViewById(id);
            if (llLoginContent == null) {
                break missingId;
            }

            id = R.id.ll_login_show_pwd;
            LinearLayout llLoginShowPwd = rootView.findViewById(id);
            if (llLoginShowPwd == null) {
                break missingId;
            }

            id = R.id.sv_login_scrollView;
            NestedScrollView svLoginScrollView = rootView.findViewById(id);
            if (svLoginScrollView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvShop;
            TextView tvShop = rootView.findViewById(id);
            if (tvShop == null) {
                break missingId;
            }

            id = R.id.tvVender;
            TextView tvVender = rootView.findViewById(id);
            if (tvVender == null) {
                break missingId;
            }

            id = R.id.viewShop;
            View viewShop = rootView.findViewById(id);
            if (viewShop == null) {
                break missingId;
            }

            id = R.id.viewVender;
            View viewVender = rootView.findViewById(id);
            if (viewVender == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null; the cast is the last point
            // where a wrong root type can fail.
            return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etLoginMobile,
                    etLoginPassword, ivLoginShowPwd, layoutShop, layoutVender, llLoginContent,
                    llLoginShowPwd, svLoginScrollView, tvName, tvShop, tvVender, viewShop,
                    viewVender);
        }
        // Example: if btn_login is absent, the first check breaks out, id equals R.id.btn_login,
        // and the message ends with id/btn_login while the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
