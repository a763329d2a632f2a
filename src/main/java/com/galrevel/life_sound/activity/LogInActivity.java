/*
 * Reads and trims the two text fields and stops with a toast when either is empty. Otherwise it
 * sends both through the shared Retrofit service asynchronously, and the callback either stores
 * the user and moves on or shows a generic error.
 */
package com.galrevel.life_sound.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.databinding.ActivityLogInBinding;
import com.galrevel.life_sound.modal.user.User;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.galrevel.life_sound.utils.SessionManager;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with a full name and an email: the server answers the user, which is saved in the session
 * under "user" before MainActivity opens.
 */
public class LogInActivity extends AppCompatActivity {
    ActivityLogInBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because logIn reads the text fields later, on each button press.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_in);
        binding.btnSignIn.setOnClickListener(view -> logIn());
    }

    private void logIn() {
        String fullname = binding.etFullName.getText().toString().trim();
        String email = binding.etEmail.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty, so no request is sent.
        if (TextUtils.isEmpty(fullname) || TextUtils.isEmpty(email)) {
            Toast.makeText(this, getString(R.string.enter_name_and_email), Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitClient.getService().login("123", fullname, email).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Success needs a non-null body whose status flag is true; an HTTP error body and
                // a false status both end in the same toast.
                if (response.body() != null && response.body().isStatus()) {
                    new SessionManager(LogInActivity.this).saveStringValue("user", new Gson().toJson(response.body()));
                    startActivity(new Intent(LogInActivity.this, MainActivity.class));
                    // finish removes the sign-in screen, so pressing back in MainActivity does not
                    // return to it.
                    finish();
                } else {
                    Toast.makeText(LogInActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Network failures, and failures while building the request or reading the reply,
                // land here and show the same message as a refused sign-in.
                Toast.makeText(LogInActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
