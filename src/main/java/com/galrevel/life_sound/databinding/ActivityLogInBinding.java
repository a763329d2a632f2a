/*
 * Finds the full-name and email fields and the sign-in button in the inflated root once, at
 * construction, and keeps them in final fields. LogInActivity reads the fields' text whenever the
 * button is pressed, and a view missing from the layout leaves its field null.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/activity_log_in.xml. */
public abstract class ActivityLogInBinding extends ViewOnlyBinding {
    public final EditText etFullName;
    public final EditText etEmail;
    public final Button btnSignIn;

    protected ActivityLogInBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        etFullName = root.findViewById(R.id.et_full_name);
        etEmail = root.findViewById(R.id.et_email);
        btnSignIn = root.findViewById(R.id.btn_sign_in);
    }
}
