/*
 * Draws a two-tab bar that switches between account login and quick login. The constructor
 * inflates talvavan_login_tab into this layout, fixes the height at 40dp and makes itself the
 * click listener for both tab areas. Clicks call setDirectLogin only when the selection changes.
 * setDirectLogin records the choice and restyles both tabs: the selected tab gets the accent
 * colour and a visible underline, and the other gets the content text colour with its underline
 * gone.
 */
package com.velviria.talvavan.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velviria.talvavan.login.R;

/**
 * 登录tab：选择帐号或一键登录
 */
public class LogintabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * The six views are looked up once in the constructor and must exist in the inflated layout; a
     * missing id would leave a null here and fail when the listeners are set.
     */
    public final FrameLayout accountLayout;
    public final TextView accountText;
    public final View accountLine;
    public final FrameLayout quickLayout;
    public final TextView quickText;
    public final View quickLine;

    /**
     * True means the quick tab is selected; the constructor does not call setDirectLogin, so the
     * layout's own styling shows until the first call.
     */
    public boolean directLogin = false;

    public LogintabLayout(Context context, AttributeSet attrs) {
        super(context,attrs,0);
        inflate(getContext(), R.layout.talvavan_login_tab, this);
        // The +0.5 rounds dp to the nearest pixel: density 2.0 gives 80.5, stored as 80, and
        // density 1.5 gives 60.5, stored as 60.
        int height = (int) (getContext().getResources().getDisplayMetrics().density * 40.0f + 0.5f);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOrientation(LinearLayout.HORIZONTAL);
        accountLayout = findViewById(R.id.talvavan_login_account_login_layout);
        accountText = findViewById(R.id.talvavan_login_account_login_tv);
        accountLine = findViewById(R.id.talvavan_login_account_login_line);
        quickLayout = findViewById(R.id.talvavan_login_quick_login_layout);
        quickText = findViewById(R.id.talvavan_login_quick_login_tv);
        quickLine = findViewById(R.id.talvavan_login_quick_login_line);
        accountLayout.setOnClickListener(this);
        quickLayout.setOnClickListener(this);
    }
    /**
     * 方式改变监听器
     */
    public static interface WayChangeListener {
    }

    public void setWayChange(WayChangeListener wayChangeListener) {
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so colours are recomputed only on
        // a real switch.
        if (v == accountLayout) {
            if (directLogin) {
                setDirectLogin(false);
            }
        } else if (v == quickLayout) {
            if (!directLogin) {
                setDirectLogin(true);
            }
        }
    }

    public void setDirectLogin(boolean directLogin) {
        this.directLogin = directLogin;
        // The two branches mirror each other, so one tab is always styled as selected and the
        // other as unselected.
        if (directLogin) {
            int color = getContext().getResources().getColor(R.color.talvavan_login_content_text);
            accountText.setTextColor(color);
            accountLine.setVisibility(GONE);
            color = getContext().getResources().getColor(R.color.talvavan_login_accent);
            quickText.setTextColor(color);
            quickLine.setVisibility(VISIBLE);
        } else {
            int color = getContext().getResources().getColor(R.color.talvavan_login_accent);
            accountText.setTextColor(color);
            accountLine.setVisibility(VISIBLE);
            color = getContext().getResources().getColor(R.color.talvavan_login_content_text);
            quickText.setTextColor(color);
            quickLine.setVisibility(GONE);
        }
    }
}
