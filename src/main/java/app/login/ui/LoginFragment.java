/*
 * Empty Activity subclass; all behavior comes from BaseActivity.
 */
package app.login.ui;

import app.webbrowser.BaseActivity;

public class LoginFragment extends BaseActivity {
}
