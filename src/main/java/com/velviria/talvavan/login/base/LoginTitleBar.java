/*
 * Title bar for the login screens that inflates its own layout and keeps four child views: a back
 * button, left and right text buttons, and a center title. The back button closes the hosting
 * context through CloseActivityListener unless setBackClick replaces that. Each setTitle and
 * setTitleOnly variant first resets visibility through applyTitleMode, then sets the text. The
 * setters swap only the field references, so later calls act on whatever view the field holds,
 * even one that is not inside this bar.
 */
package com.velviria.talvavan.login.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velviria.talvavan.login.R;

import app.login.ui.CloseActivityListener;

/**
 * 登录界面的标题栏
 *
 */
public class LoginTitleBar extends FrameLayout {

    /**
     * 左边返回按钮
     */
    public ImageButton leftBackBtn;

    /**
     * 左侧文本按钮
     */
    public Button leftTextBtn;

    /**
     * 右侧文本按钮
     */
    public Button rightTextBtn;

    /**
     * 中间文本控件
     */
    public TextView centerTextTv;

    public LoginTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come first, because the findViewById calls below search the views it
        // adds. The layout must contain all four ids, or a field stays null and the listener call
        // below throws.
        View.inflate(getContext(), R.layout.talvavan_title_layout, this);

        Context context2 = getContext();

        leftBackBtn = (ImageButton) findViewById(R.id.talvavan_login_left_back_btn);

        // Installs the default back action, using the context returned by getContext().
        leftBackBtn.setOnClickListener(new CloseActivityListener(context2));

        leftTextBtn = (Button) findViewById(R.id.talvavan_login_left_text_btn);
        rightTextBtn = (Button) findViewById(R.id.talvavan_login_right_text_btn);
        centerTextTv = (TextView) findViewById(R.id.talvavan_login_center_text_tv);
    }

    /**
     * 统一管理4个控件的显示/隐藏
     */
    public final void applyTitleMode(int backVisibility) {
        // Only the back button's visibility varies; the left and right text buttons are always
        // hidden and the center text always shown. A caller that wants the text buttons must show
        // them after calling setTitle or setTitleOnly.
        leftBackBtn.setVisibility(backVisibility);
        leftTextBtn.setVisibility(GONE);
        centerTextTv.setVisibility(VISIBLE);
        rightTextBtn.setVisibility(GONE);
    }

    public TextView getCenterTextTv() {
        return centerTextTv;
    }

    public ImageButton getLeftBackBtn() {
        return leftBackBtn;
    }

    public Button getLeftTextBtn() {
        return leftTextBtn;
    }

    public Button getRightTextBtn() {
        return rightTextBtn;
    }

    public void setBackClick(OnClickListener listener) {
        // Replaces the CloseActivityListener set in the constructor.
        leftBackBtn.setOnClickListener(listener);
    }

    public void setCenterTextTv(TextView centerTextTv) {
        // Only reassigns the field; the new view isn't added to the bar, but setTitle and
        // applyTitleMode will act on it from now on.
        this.centerTextTv = centerTextTv;
    }

    public void setLeftBackBtn(ImageButton leftBackBtn) {
        this.leftBackBtn = leftBackBtn;
    }

    public void setLeftTextBtn(Button leftTextBtn) {
        this.leftTextBtn = leftTextBtn;
    }

    public void setRightTextBtn(Button rightTextBtn) {
        this.rightTextBtn = rightTextBtn;
    }

    /**
     * 设置左边返回按钮可见
     */
    public void setTitle(String title) {
        applyTitleMode(VISIBLE);
        centerTextTv.setText(title);
    }

    /**
     * 没有返回键
     */
    public void setTitleOnly(String title) {
        applyTitleMode(GONE);
        centerTextTv.setText(title);
    }

    /**
     * 设置左边返回按钮可见
     */
    public void setTitle(int resid) {
        applyTitleMode(VISIBLE);
        // resid is treated as a string resource id by TextView.setText(int).
        centerTextTv.setText(resid);
    }

    /**
     * 没有返回键
     */
    public void setTitleOnly(int resid) {
        applyTitleMode(GONE);
        centerTextTv.setText(resid);
    }

}
