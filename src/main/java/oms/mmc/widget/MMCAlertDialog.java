/*
 * Shows a titled alert with a message area or custom content and up to three buttons, and reports
 * clicks to a single OnAlertListener. The setButton overloads all end in the CharSequence version,
 * whose argument order is right, neutral, left; an empty text hides that button. A back-key cancel
 * and the left button both reach the listener's onCancel, told apart by a null view. Custom
 * content set through setContent replaces the frame's children and disables setMMCMessage from
 * then on.
 */
package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import oms.mmc.R;

/**
 * 提示弹窗
 */
public class MMCAlertDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private OnAlertListener mListener = null;
    private FrameLayout mContentLayout = null;
    private TextView mTitleText = null;
    private TextView mMessageText = null;
    private Button mLeftBtn = null;
    private Button mNeturalBtn = null;
    private Button mRightBtn = null;

    /**
     * Turns false once setContent has run; from then on setMMCMessage throws.
     */
    private boolean isMsgAble = true;

    public MMCAlertDialog(Context context) {
        this(context, R.style.OMSMMCDialog);
    }

    public MMCAlertDialog(Context context, int dialogStyle) {
        super(context, dialogStyle);
        // The layout must be set before the findViewById calls below can find the views.
        setContentView(R.layout.oms_mmc_dialog_alert);
        mContentLayout = (FrameLayout) findViewById(R.id.g_alertdialog_content_layout);
        mTitleText = (TextView) findViewById(R.id.g_alertdialog_title_text);
        mMessageText = (TextView) findViewById(R.id.g_alertdialog_message_text);
        mLeftBtn = (Button) findViewById(R.id.g_alertdialog_left_btn);
        mNeturalBtn = (Button) findViewById(R.id.g_alertdialog_neutral_btn);
        mRightBtn = (Button) findViewById(R.id.g_alertdialog_right_btn);

        mLeftBtn.setOnClickListener(this);
        mNeturalBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        setOnCancelListener(this);
    }

    public Button getCancleButton() {
        return mLeftBtn;
    }

    public Button getConfirmButton() {
        return mRightBtn;
    }

    public View getContent() {
        return mContentLayout;
    }

    public Button getNeutralButton() {
        return mNeturalBtn;
    }

    private Object mTag = null;

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    @Override
    public final void onCancel(DialogInterface arg0) // 如果是相应back键，则直接触发Cancel监听
    {
        if (mListener != null) {
            // The view is null here, unlike on the left-button path, so the listener can tell a
            // cancel from a button press.
            mListener.onCancel(null);
        }
    }

    @Override
    public final void onClick(View v) {
        // Button clicks do not dismiss the dialog here; the listener has to do it.
        if (mListener != null) {
            if (v.getId() == R.id.g_alertdialog_left_btn) /** 如果是左边Btn */
            {
                mListener.onCancel(v);
            } else if (v.getId() == R.id.g_alertdialog_neutral_btn) /** 如果是中间Btn */
            {
                mListener.onNeutral(v);
            } else if (v.getId() == R.id.g_alertdialog_right_btn) /** 如果是右边Btn */
            {
                mListener.onConfirm(v);
            }
        }
    }

    public void setButton(int rightBtnText, OnAlertListener listener) {
        // Only the right button shows; the 0 ids become empty strings and hide the other two.
        setButton(0, rightBtnText, 0, listener);
    }

    public void setButton(CharSequence rightBtnText, OnAlertListener listener) {
        setButton(null, rightBtnText, null, listener);
    }

    public void setButton(CharSequence rightBtnText, CharSequence neutralBtnText,
            OnAlertListener listener) {
        // The second argument is passed in the left position, so this shows the right and left
        // buttons and hides the neutral one.
        setButton(rightBtnText, null, neutralBtnText, listener);
    }

    /**
     * 设置按钮##这就是我要的方法，调用设置字符串方法, 因为CharSequence str = string;
     *
     * @param consequence 右边按钮提示语
     * @param listener    左边按钮提示语
     * @param str         事件监听接口
     */
    public void setButton(int consequence, int listener, OnAlertListener str) {
        // The first id goes to the right button and the second to the left; neutral gets 0, so
        // that button is hidden.
        setButton(consequence, 0, listener, str);
    }

    /**
     * 设置按钮##调用 setButton(final CharSequence rightStr, final CharSequence
     * neutralStr,final CharSequence leftStr, OnAlertListener listener)
     * 在该方法调用过程中，对传入被赋值时根据传入值的有效性，做出赋值选择
     *
     * @param right    int 右边按钮提示语
     * @param neutral  int 中间按钮提示语
     * @param left     int 左边按钮提示语
     * @param listener OnAlertListener 事件监听接口
     */
    public void setButton(int right, int neutral, int left, OnAlertListener listener) {
        Resources res = getContext().getResources();
        // A resource id of 0 becomes an empty string, which the CharSequence overload treats as
        // hidden.
        CharSequence _right = 0 != right ? res.getString(right) : "";
        CharSequence _neutral = 0 != neutral ? res.getString(neutral) : "";
        CharSequence _left = 0 != left ? res.getString(left) : "";

        setButton(_right, _neutral, _left, listener);
    }

    /**
     * 设置按钮
     *
     * @param leftStr    左边按钮提示
     * @param rightStr   右边按钮提示
     * @param neutralStr 中间按钮提示
     * @param listener   事件监听接口
     */
    public void setButton(final CharSequence rightStr, final CharSequence neutralStr,
            final CharSequence leftStr, OnAlertListener listener) {
        // The listener is replaced on each call; with null, the buttons still show but clicks do
        // nothing.
        mListener = listener;

        // TextUtils.isEmpty treats null and "" alike, so either one hides the button; each call
        // decides the visibility of all three buttons again.
        if (TextUtils.isEmpty(neutralStr)) {
            mNeturalBtn.setVisibility(View.GONE);
        } else {
            mNeturalBtn.setVisibility(View.VISIBLE);
            mNeturalBtn.setText(neutralStr);
        }

        if (TextUtils.isEmpty(leftStr)) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
            mLeftBtn.setText(leftStr);
        }

        if (TextUtils.isEmpty(rightStr)) {
            mRightBtn.setVisibility(View.GONE);
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setText(rightStr);
        }
    }

    /**
     * 设置内容##这就是我要的MMCAlertDialog中的setMessage方法
     *
     * @param contentId 提示内容
     * @return MMCAlertDialog
     */
    public MMCAlertDialog setMMCMessage(int contentId) {
        Resources res = getContext().getResources();
        String message = res.getString(contentId);
        setMMCMessage(message);
        return this;
    }

    /**
     * 设置标题##这就是我要的MMCAlertDialog中的setTitle方法
     *
     * @param titletId 自定义标题
     * @return MMCAlertDialog
     */
    public MMCAlertDialog setMMCTitle(int titletId) {
        Resources res = getContext().getResources();
        String title = res.getString(titletId);

        setMMCTitle(title);
        return this;
    }

    public void setContent(int layout) {
        // Inflated without a parent, so the root's layout_ attributes are dropped and the frame
        // gives it default layout params.
        View view = getLayoutInflater().inflate(layout, null);
        setContent(view);
    }

    public void setContent(View v) {
        // Only one custom view is kept: earlier children of the frame are removed first.
        mContentLayout.removeAllViews();
        mContentLayout.addView(v);

        isMsgAble = false;
    }

    /**
     * 设置消息，在setMessage方法中可见，针对非定制dialog有效
     *
     * @param message 提示信息，为String
     * @return
     */
    public MMCAlertDialog setMMCMessage(final CharSequence message) {
        if (!isMsgAble) {
            // Message calls after setContent fail with RuntimeException, including through the
            // resource-id overload.
            throw new RuntimeException("You have been changed the default ContentView.");
        }
        mMessageText.setText(message);
        return this;
    }

    public MMCAlertDialog setMMCTitle(final CharSequence title) {
        mTitleText.setText(title);
        return this;
    }

    @Override
    public final void show() {
        // An empty title is hidden at show time. Nothing here makes it visible again, so a title
        // set after a show with an empty title stays hidden.
        if (TextUtils.isEmpty(mTitleText.getText())) {
            mTitleText.setVisibility(View.GONE);
        }

        super.show();
    }

    public interface OnAlertListener {

        void onCancel(View view);

        void onConfirm(View view);

        void onNeutral(View view);
    }
}
