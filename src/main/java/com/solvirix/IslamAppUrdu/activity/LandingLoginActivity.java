/*
 * Entry screen that offers sign-up, login or cancel. A tap starts LoginActivity or SignupActivity,
 * or closes this screen. Back closes it and brings NavigationalMainActivity forward.
 */
package com.solvirix.IslamAppUrdu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

public class LandingLoginActivity extends AppCompatActivity implements View.OnClickListener{

    Button btnSignup;
    TextView tvLogin, tvCancel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landingscreen);
        initWidgets();

    }

    /**
     * All three widgets share this activity as their click listener, so onClick tells them apart
     * by view id.
     */
    private void initWidgets()
    {
        btnSignup = (Button)findViewById(R.id.btnSignup);
        tvLogin=(TextView)findViewById(R.id.tvlogin);
        tvCancel=(TextView)findViewById(R.id.tvCancel);

        btnSignup.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        int i = view.getId();
        switch (i) {
            case R.id.tvlogin:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.btnSignup:
                Intent intent2 = new Intent(this, SignupActivity.class);
                startActivity(intent2);
                break;
            // Cancel only finishes; unlike back, it does not start the main activity.
            case R.id.tvCancel:
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed()
    {
        // super finishes this screen first. Then NavigationalMainActivity is started with
        // CLEAR_TOP, so if it is already in the task the activities above it are removed, and
        // NO_ANIMATION skips the transition.
        super.onBackPressed();
        Intent intent = new Intent(this, NavigationalMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
