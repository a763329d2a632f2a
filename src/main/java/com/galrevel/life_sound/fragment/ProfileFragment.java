/*
 * Shows the signed-in user's profile and settings from SessionManager: name and round photo, a
 * premium row, a notification switch, and links to search, editing, language, privacy policy,
 * store rating, logout and account deletion. Logout and deletion each open a non-cancelable
 * dialog. Logout signs out of Firebase, Facebook and Google locally. Deletion first asks the
 * server and, only on a true status, deletes the Firebase user, signs out, clears the session and
 * restarts at SplashActivity with the task closed. A loader covers the screen while the delete
 * request runs.
 */
package com.galrevel.life_sound.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.activity.EditProfileActivity;
import com.galrevel.life_sound.activity.LanguageActivity;
import com.galrevel.life_sound.activity.PurchasePremiumActivity;
import com.galrevel.life_sound.activity.SearchActivity;
import com.galrevel.life_sound.activity.SplashActivity;
import com.galrevel.life_sound.base.BaseFragment;
import com.galrevel.life_sound.databinding.FragmentProfileBinding;
import com.galrevel.life_sound.databinding.ItemConfirmationPopupBinding;
import com.galrevel.life_sound.databinding.ItemPopupDeleteAccountBinding;
import com.galrevel.life_sound.modal.home.HomePage;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.galrevel.life_sound.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FragmentProfileBinding binding;
    SessionManager sessionManager;
    /**
     * Kept as a field so the delete request's callback can dismiss it after success; it stays open
     * when the request is refused or fails.
     */
    Dialog dialogDelete;

    private String mParam1;
    private String mParam2;

    public ProfileFragment() {
        // Required empty public constructor
    }

    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // Created before setData, which reads the user, the premium flag and the notification
        // state from it.
        sessionManager=new SessionManager(getActivity());
        setData();

        return binding.getRoot();
    }

    private void setData() {
        // Hidden until deleteApi shows it during the request.
        binding.loutLoader.setVisibility(View.GONE);
        // Premium users see a status text and cannot open the purchase screen, because the row is
        // made unclickable (after its listener is set, which would make it clickable again).
        binding.loutPro.setOnClickListener((view)-> {
            startActivity(new Intent(getActivity(), PurchasePremiumActivity.class));
        });
        if (sessionManager.isPremium()) {
            binding.tvForPro.setText(getString(R.string.you_are));
            binding.loutPro.setClickable(false);
        } else {
            binding.tvForPro.setText(getString(R.string.subscribe_to));
            binding.loutPro.setClickable(true);
        }
        // The stored value is 0 until first set, so the first visit subscribes to the life topic
        // and stores 1. After that, 1 means on and 2 means off, so a user's off choice is not
        // undone here.
        if (sessionManager.getIntValue("notification")==0) {
            FirebaseMessaging.getInstance().subscribeToTopic("life");
            sessionManager.saveIntValue("notification",1);
        }
        // The checked state is set before the listener is attached, so restoring it does not
        // resubscribe or rewrite the setting.
        binding.switchNoti.setChecked(sessionManager.getIntValue("notification")==1);
        binding.switchNoti.setOnCheckedChangeListener((view, switchState) -> {
            if (switchState)
            {
                Log.d("TAG", "initListeners: on");
                FirebaseMessaging.getInstance().subscribeToTopic("life");
                sessionManager.saveIntValue("notification",1);
            }
            else
            {
                Log.d("TAG", "initListeners: off");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("life");
                sessionManager.saveIntValue("notification",2);

            }
        });
        binding.imgSearch.setOnClickListener((view)-> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
        // Name and image path come from the user stored in the session; the photo is cropped to a
        // circle.
        binding.tvFullAme.setText(sessionManager.getUser().getData().getFullname());
        Glide.with(this).load("https://app-backend.example/admin/public/storage/"+sessionManager.getUser().getData().getImage()).circleCrop().into(binding.imgProfile);
        binding.imgEdit.setOnClickListener((view)->{
            startActivity(new Intent(getActivity(), EditProfileActivity.class));
        });
        binding.loutPrivacy.setOnClickListener((view)-> {
            // Any exception, for example when no app can open the link, is swallowed, so the tap
            // then does nothing.
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-backend.example/admin/privacypolicy"));
                startActivity(intent);
    }catch (Exception ignored){}
        });
        binding.loutLanguage.setOnClickListener((view)-> {
            startActivity(new Intent(getActivity(), LanguageActivity.class));
        });
        binding.loutRateUs.setOnClickListener((view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.galrevel.life_sound"));
            startActivity(intent);
        }));
        binding.loutLogout.setOnClickListener((view)-> {
            showLogoutDialogue();

        });
        binding.loutDeleteAccount.setOnClickListener((view)-> {
            showDeleteDialogue();

        });
    }

    private void showLogoutDialogue() {
        // The transparent window background leaves only the popup layout's own shape visible;
        // setCancelable(false) means only the two buttons close it.
        Dialog dialog=new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_confirmation_popup,null,false);
        // This local binding shadows the fragment's field, so in the lambdas below binding refers
        // to the popup's buttons.
        ItemConfirmationPopupBinding binding=DataBindingUtil.bind(view);
        binding.btnYes.setOnClickListener((v1)->{
            // Signs out of Firebase, Facebook and Google and clears stored session data. It then
            // opens SplashActivity, and finishAffinity closes this task's activities so Back
            // cannot return to the profile.
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
            GoogleSignIn.getClient(getActivity(), gso).signOut();
            sessionManager.clear();
            startActivity(new Intent(getActivity(), SplashActivity.class));
            getActivity().finishAffinity();
            dialog.dismiss();
        });
        binding.btnCancel.setOnClickListener((v1)->{
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showDeleteDialogue() {
        dialogDelete=new Dialog(getActivity());
        dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_delete_account,null,false);
        ItemPopupDeleteAccountBinding binding=DataBindingUtil.bind(view);
        binding.btnYes.setOnClickListener((v1)->{
            // Yes only starts the request. The dialog stays open until a successful reply
            // dismisses it.
            deleteApi();
        });
        binding.btnCancel.setOnClickListener((v1)->{
            dialogDelete.dismiss();
        });
        dialogDelete.setContentView(view);
        dialogDelete.setCancelable(false);
        dialogDelete.show();
    }

    private void deleteApi() {
        // Shows the loader over the screen; both callbacks hide it again unless the fragment is
        // already detached.
        binding.loutLoader.setVisibility(View.VISIBLE);
        // The account id comes from the stored user and is read before anything clears the
        // session.
        Call<HomePage> call= RetrofitClient.getService().deleteAccount("123",
                sessionManager.getUser().getData().getId());
        call.enqueue(new Callback<HomePage>() {
            @Override
            public void onResponse(Call<HomePage> call, Response<HomePage> response) {
                // The answer may come after the user left this screen; nothing is shown then.
                if (getActivity()==null) {
                    return;
                }
                binding.loutLoader.setVisibility(View.GONE);
                if (response.body()!=null) {
                    HomePage homePage=response.body();
                    // A reply with a false status counts as a refusal: the generic error toast is
                    // shown and nothing is signed out.
                    if (homePage.isStatus()) {
                        FirebaseUser user=FirebaseAuth.getInstance().getCurrentUser();
                        if (user!=null) {
                            // Deletion of the Firebase user is started without waiting for its
                            // result; the other providers are then signed out as in logout.
                            user.delete();
                        }
                        Toast.makeText(getActivity(),homePage.getMessage(),Toast.LENGTH_SHORT).show();
                        LoginManager.getInstance().logOut();
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                        GoogleSignIn.getClient(getActivity(), gso).signOut();
                        sessionManager.clear();
                        startActivity(new Intent(getActivity(), SplashActivity.class));
                        getActivity().finishAffinity();
                        if (dialogDelete!=null) {
                            dialogDelete.dismiss();
                        }
                    } else {
                        Toast.makeText(getActivity(),getResources().getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty body goes through onFailure, which hides the loader and shows the
                    // same toast.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<HomePage> call, Throwable t) {
                if (getActivity()==null) {
                    return;
                }
                binding.loutLoader.setVisibility(View.GONE);
                Toast.makeText(getActivity(),getResources().getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show();
            }
        });
    }


}
