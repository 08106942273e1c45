/*
 * Fragment base that wraps each subclass's content view in a shared login layout holding a title
 * bar and a frame container.
 */
package app.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.base.LoginTitleBar;

import app.webbrowser.PageStatFragment;

public abstract class LoginBaseFragment extends PageStatFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createContentView();
        View root = inflater.inflate(R.layout.talvavan_login_base_frag, null);
        LoginTitleBar titleBar = root.findViewById(R.id.talvavan_login_title);
        FrameLayout frameLayout = root.findViewById(R.id.talvavan_login_frag_container);
        // Both -1 values are MATCH_PARENT, so the content fills the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        frameLayout.addView(contentView, params);
        return root;
    }


    /**
     * Called once per onCreateView; the returned view must have no parent, since addView on the
     * container would otherwise throw.
     */
    public abstract View createContentView();


}
