/*
 * LinearLayout-based nickname view whose setName acts only on a non-empty name, so null or empty
 * input is ignored.
 */
package com.velviria.talvavan.login.view;

import android.text.TextUtils;
import android.widget.LinearLayout;

public class EditNickNameView extends LinearLayout{
    protected EditNickNameView() {
        super(null);
    }

    public String getName(){
        throw null;
    }

    public void setName(String name){
        if(!TextUtils.isEmpty(name)){
            throw null;
        }
    }
}
