/*
 * Sends the finished cooking event to the server as the form's final page and then invites its new
 * participants. A click on the send button first checks for a network connection and that the
 * event's time is at least ten minutes ahead. It then creates the event, or updates it if it
 * already has an id, through ServerAPIManager using the stored authkey. The Retrofit callback
 * starts the SendInvites task for participants with an empty state, and the progress bar moves one
 * step per invite. A success dialog then closes the form and refreshes the event list, while the
 * uploading flag switches the button between send and stop.
 */
package com.pelrivo.library.fragment.form.pages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.Log;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.cookingevent.CookingeventFragment;
import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.server.EventParticipant;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerCreateEventResponse;
import com.pelrivo.library.server.ServerResponse;
import com.pelrivo.library.util.ConnectionHelper;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances must come from getInstance, because onViewCreated and the click handler dereference
 * cookingEvent without a null check.
 */
public class CookingEventFormPage5 extends Fragment {

    public static final String TAG = CookingEventFormPage5.class.getSimpleName();

    /**
     * Its maximum is set per upload to the new-participant count plus one, so one step stands for
     * the saved event and one for each invite.
     */
    private ProgressBar progressBar_send = null;
    boolean initialized = false;

    private CookingEvent cookingEvent = null;
    /**
     * Set to true when a send starts, and back to false by a second click, a server error or a
     * network failure; it decides whether the next click sends or stops.
     */
    private boolean uploading;
    private TextView tv_sendButtonText;

    /**
     * Stores the event directly on the field rather than in the fragment arguments, so the event
     * must not be null.
     */
    public static CookingEventFormPage5 getInstance(CookingEvent cookingEvent) {
        CookingEventFormPage5 fragment = new CookingEventFormPage5();
        fragment.cookingEvent = cookingEvent;
        return fragment;
    }

    public CookingEventFormPage5() {
        // Required empty public constructor
    }

    /**
     * The send layout is generic, and its texts are filled in later by onViewCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.upload_form_send, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.i(TAG, "onViewCreated");
        // Both title and message come from cooking-event string resources, so the same layout can
        // serve other upload forms.
        TextView tv_title  = (TextView) view.findViewById(R.id.upload_form_send_title);
        tv_title.setText(getString(R.string.fragment_cooking_event_send_page_title));
        TextView tv_message  = (TextView) view.findViewById(R.id.upload_form_send_message);
        tv_message.setText(getString(R.string.fragment_cooking_event_send_page_message));

        progressBar_send = (ProgressBar) view.findViewById(R.id.upload_form_send_progress);

        tv_sendButtonText = (com.pelrivo.android.library.widget.TextView) view.findViewById(R.id.upload_form_send_button_text);

        view.findViewById(R.id.upload_form_send_button).setOnClickListener(onSendButtonClickListener);
        // A positive eventId marks an event that already exists on the server, so the button says
        // update instead of send.
        if(cookingEvent.getEventId() > 0){
            tv_sendButtonText.setText(getString(R.string.fragment_cookevent_title_update));
        }


        initialized = true;
    }

    private View.OnClickListener onSendButtonClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Offline clicks are blocked only when no upload is running; while uploading, the
            // click falls through so the user can still press stop.
            if (!ConnectionHelper.isNetworkAvailable(getContext()) && !uploading) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.alert_title_warn))
                        .setMessage(getString(R.string.alert_message_upload_no_connection))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // Compares in seconds: with now = 1000 and ts = 1500, 1500 < 1000 + 600 holds and
                // the too-early warning is shown; ts = 1600 or later passes.
                long now = new Date().getTime()/1000;
                if(cookingEvent.getTs() <  now+ (60 * 10)){

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.alert_title_warn))
                            .setMessage(getString(R.string.dialog_cooking_event_timestamp_too_early))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }else {
                    // The first click turns uploading on and sends. A second click turns it off,
                    // restores the label, clears the progress and returns without another request.
                    uploading = !uploading;

                    if (uploading) {
                        tv_sendButtonText.setText(getString(R.string.upload_form_stop_button));
                    } else {
                        if (cookingEvent.getEventId() > 0) {
                            tv_sendButtonText.setText(getString(R.string.fragment_cookevent_title_update));
                        } else {
                            tv_sendButtonText.setText(getString(R.string.upload_form_send_button));
                        }
                        progressBar_send.setProgress(0);
                        return;
                    }

                    // The authkey is read from settings on every send, so a key changed in the
                    // meantime is picked up.
                    String authkey = SettingsHelper.getString(getContext(), "authkey");
                    if (cookingEvent.getEventId() > 0) {

                        // The update call also needs the event id, and both calls need getUserCnt
                        // to be non-null for toString. Both report to the same callback.
                        ServerAPIManager.getInstance(getContext()).updateCookingEvent(cookingEvent.getEventId(), cookingEvent.getRecipeId(), cookingEvent.getTs(), authkey, cookingEvent.getDescr(), cookingEvent.getTitle(), cookingEvent.getLocation(), cookingEvent.getUserCnt().toString(), createOrUpdateEventResponse);
                    } else {

                        ServerAPIManager.getInstance(getContext()).createCookingEvent(cookingEvent.getRecipeId(), cookingEvent.getTs(), authkey, cookingEvent.getDescr(), cookingEvent.getTitle(), cookingEvent.getLocation(), cookingEvent.getUserCnt().toString(), createOrUpdateEventResponse);
                    }



                }

            }
        }
    };

    /**
     * Handles the create or update reply on the main thread. On error it resets the button and
     * progress, and on success it starts the invitations or shows success.
     */
    Callback<ServerCreateEventResponse> createOrUpdateEventResponse = new Callback<ServerCreateEventResponse>() {

        @Override
        public void onResponse(Call<ServerCreateEventResponse> call, Response<ServerCreateEventResponse> response) {
            Log.i(TAG, "onResponse " + response.code() + " " + response.message());

            // A missing body, as for a non-2xx reply, shows the HTTP code, while a body with a
            // non-zero error shows the server's error number and description.
            if (response.body() == null || response.body().error != 0) {
                if (response.body() == null) {
                    Toast.makeText(getContext(), getString(R.string.upload_error_occured) + " " + response.code(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.upload_error_occured) + " " + response.body().error + " - " + response.body().errDescr, Toast.LENGTH_SHORT).show();
                }

                progressBar_send.setProgress(0);
                uploading = false;
                // The label goes back to update or send to match the event's state, as after a
                // stop click.
                tv_sendButtonText.setText(getString(cookingEvent.getEventId() > 0 ? R.string.fragment_cookevent_title_update : R.string.upload_form_send_button));
                return;
            }

            // Only participants with a null or empty state count as new and get an invite.
            int newParticpantCount = 0;
            // This uses the same empty-state test as SendInvites, so the number of progress steps
            // matches the number of invites that task sends.
            for (EventParticipant eventParticipant : cookingEvent.getParticipants()) {
                if (StringUtils.isEmpty(eventParticipant.getState())) {
                    newParticpantCount++;
                }
            }

            // With 3 participants of whom 2 have no state, the maximum becomes 3 and the progress
            // starts at 1. Two successful invites then fill the bar at 3 of 3.
            progressBar_send.setMax(newParticpantCount+1);
            progressBar_send.setProgress(1);

            if (newParticpantCount > 0) {
                Log.i(TAG, "New Contact size: " + newParticpantCount);
                HashMap<String, String> args = new HashMap<String, String>();
                args.put("authkey", SettingsHelper.getString(getContext(), "authkey"));
                // The invite arguments name the event by idEvent if the reply has one, otherwise
                // by code. If both are null, neither key is sent.
                if (response.body().idEvent != null) {
                    args.put("idEvent", response.body().idEvent);
                } else if (response.body().code != null) {
                    args.put("code", response.body().code);
                }
                new SendInvites().execute(args);
            }else{
                showSuccessDialog();
            }

        }

        @Override
        public void onFailure(Call<ServerCreateEventResponse> call, Throwable t) {
            // Retrofit calls this when no HTTP reply arrived, for example on a network error, and
            // the same reset as for a server error follows.
            Log.i(TAG, "onFailure " + call.toString());
            Toast.makeText(getContext(), getString(R.string.upload_error_occured), Toast.LENGTH_SHORT).show();
            progressBar_send.setProgress(0);
            uploading = false;
            tv_sendButtonText.setText(getString(cookingEvent.getEventId() > 0 ? R.string.fragment_cookevent_title_update : R.string.upload_form_send_button));
        }
    };



    private void sendInvitationToContacts(final Response<ServerCreateEventResponse> createEventresponse) {

        new Thread() {
            @Override
            public void run() {
                try {
                    String authkey = SettingsHelper.getString(getContext(), "authkey");

                    for (EventParticipant eventParticipant : cookingEvent.getParticipants()) {
                        if (StringUtils.isNotEmpty(eventParticipant.getState())) {
                            continue;
                        }

                        HashMap<String, String> args = new HashMap<String, String>();
                        args.put("name", eventParticipant.getName());
                        args.put("email", eventParticipant.getEmail());
                        args.put("authkey", authkey);

                        if (createEventresponse.body().idEvent != null) {
                            args.put("idEvent", createEventresponse.body().idEvent);
                        } else if (createEventresponse.body().code != null) {
                            args.put("code", createEventresponse.body().code);
                        }

                        try {
                            Response<ServerResponse> inviteResponse = ServerAPIManager.getInstance(getContext()).sendEventInvite(args);

                            if(inviteResponse.body().error != 0){
                                Toast.makeText(getContext(), getString(R.string.upload_error_occured) + " " + inviteResponse.body().error + " - " + inviteResponse.body().errDescr, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            int currentProgress = progressBar_send.getProgress();
                            currentProgress+=1;
                            progressBar_send.incrementProgressBy(1);

                            if(currentProgress >= 95){
                                showSuccessDialog();
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.upload_error_occured), Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }.start();

    }




    /**
     * An eventId above zero (an event on the server) selects the "aktualisiert" wording, otherwise
     * "erstellt".
     */
    public void showSuccessDialog() {
        // Pressing OK requires the host activity to be a MainActivityBase. It closes the
        // full-screen form and then refreshes the list if the fragment now shown is the cooking
        // event list.
        DialogHelper.showInfoDialog(getContext(), "Upload erfolgreich", String.format(getString(R.string.upload_cooking_event_success_message), (cookingEvent.getEventId()>0 ? "aktualisiert" : "erstellt")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
                Fragment fragment = ((MainActivityBase) getActivity()).getCurrentFragment();
                if (fragment instanceof CookingeventFragment) {
                    ((CookingeventFragment) fragment).updateCookingEvents();
                }
            }
        });
    }


    /**
     * Sends one invite per participant without a state on a background thread and stops at the
     * first failure. It returns that failure's message, or null if every invite succeeded.
     */
    private class SendInvites extends AsyncTask<HashMap<String, String>, Void, String>{

        @Override
        protected String doInBackground(HashMap<String, String>... params) {
            HashMap<String, String> args = params[0];
           // Participants that already have a state are skipped, so only those counted in
           // onResponse are invited.
           for ( final EventParticipant eventParticipant : cookingEvent.getParticipants()) {

                    if (StringUtils.isNotEmpty(eventParticipant.getState())) {
                       continue;
                   }

                   // The same map is reused for every invite, so name and email are overwritten
                   // each time while authkey and idEvent or code stay.
                   args.put("name", eventParticipant.getName());
                    args.put("email", eventParticipant.getEmail());

                    try {
                        Response<ServerResponse> sendInviteResponse = ServerAPIManager.getInstance(getContext()).sendEventInvite(args);

                       // The first failed invite ends the loop, and any remaining participants are
                       // not invited.
                       if(sendInviteResponse.body() == null){
                           return getString(R.string.upload_error_occured) + " " + sendInviteResponse.code();
                       }else if(sendInviteResponse.body().error != 0){
                           return getString(R.string.upload_error_occured) + " " + sendInviteResponse.body().error + " - " + sendInviteResponse.body().errDescr;
                        }else{

                           // Runs on the background thread, so the progress change is posted to
                           // the view's UI thread.
                           progressBar_send.post(new Runnable() {
                               public void run() {
                                   progressBar_send.incrementProgressBy(1);
                                }
                            });
                        }

                   } catch (IOException e) {
                       e.printStackTrace();
                       return getString(R.string.upload_error_occured);
                   }

               }
            return null;
        }



        @Override
        protected void onPostExecute(String error){

            // A null result means all invites succeeded; any other text is shown as a toast, and
            // the success dialog is then not shown.
            if(StringUtils.isEmpty(error)){
                showSuccessDialog();
            }else{
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }



        }
    }


}
