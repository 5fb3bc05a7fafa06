/*
 * Shows the driver's uploaded location photos in a list fetched from the server. onCreateView
 * inflates and binds the layout, then init loads fonts and setUp builds the progress dialog,
 * attaches an adapter over photolist and, when online, calls getDriverPhoto. That method posts the
 * driver id as a multipart request. A successful reply is decoded with Gson, its photos replace
 * the list contents and the adapter is notified.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.privaza.adapters.UpdateMyLocationAdapter;
import com.privaza.driver.R;
import com.privaza.models.updatemylocation.EveryHoursPhotos;
import com.privaza.models.updatemylocation.UpdateLocationPhoto;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.VolleyMultipartObjRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatedLocations extends Fragment {
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    InternetConnection isInternetConnectionAvailable;
    private ProgressDialog dialog;
    RecyclerView rvPhotos;
    Typeface tfKarlaRegular, tfKarlaBold;
    Boolean isNetworkAvail = false;
    /**
     * Shared list handed to the adapter in setUp and refilled in place by the response handler.
     */
    ArrayList<UpdateLocationPhoto> photolist=new ArrayList<>();
    UpdateMyLocationAdapter updateMyLocationAdapter;

    public UpdatedLocations() {
    }

    public static UpdatedLocations newInstance(String text) {
        UpdatedLocations f = new UpdatedLocations();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_updated_locations, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ButterKnife.bind(this, rootView);

        // setUp replaces this with a dialog that ignores outside taps, and that later instance is
        // the one getDriverPhoto shows.
        dialog = new ProgressDialog(getActivity());


        init();

        return rootView;
    }


    private void init() {

        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");

        setUp();

    }

    /**
     * Requires rvPhotos to be bound already, since the adapter is attached to it before any
     * request is made.
     */
    private void setUp() {

        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        // requireContext throws if the fragment is no longer attached, rather than returning null.
        updateMyLocationAdapter=new UpdateMyLocationAdapter(requireContext(),photolist);
        rvPhotos.setAdapter(updateMyLocationAdapter);

        updateMyLocationAdapter.setOnItemClickListener(new UpdateMyLocationAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position){
                // Items have no click action
            }
        });
        // Without a connection no request is made, so the list stays empty and only the connection
        // dialog appears.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {
            getDriverPhoto();
        }
        else
        {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    private void closeDialog() {
        if (dialog != null) {

            dialog.dismiss();
        }
    }
    /**
     * Builds and enqueues the request; the listeners run later, so the outer catch covers only
     * construction and enqueueing, not response handling.
     */
    private void getDriverPhoto() {
        try {
            dialog.setMessage("Please wait, getting photos...");
            dialog.show();

            VolleyMultipartObjRequest volleyMultipartRequest = new VolleyMultipartObjRequest(Request.Method.POST, DriverUtils.myTruckBaseURL + DriverUtils.get_every_photoURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String resultResponse) {
                            try {

                                Log.d("^^^^^^^^^in try^^^^^^", "in try");

                                // The reply is parsed twice: first as a plain JSON object to read
                                // the status and message, then by Gson into the photo model.
                                JSONObject jObj = new JSONObject(resultResponse.toString());
                                Log.d("&&&&&&&&&&", jObj.toString());
                                String responseMsg = jObj.getString(DriverUtils.apiResponseMessage);
                                Boolean responseStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);

                                if (responseStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                    closeDialog();

                                    // Gson maps the whole reply onto EveryHoursPhotos; only its
                                    // getPhotos list is used.
                                    EveryHoursPhotos everyHoursPhotos= new Gson().fromJson(resultResponse,EveryHoursPhotos.class);
                                    // clear followed by addAll replaces the old photos instead of
                                    // appending, so a reload that returns 3 photos leaves 3 rows
                                    // after notifyDataSetChanged.
                                    photolist.clear();
                                    photolist.addAll(everyHoursPhotos.getPhotos());
                                    updateMyLocationAdapter.notifyDataSetChanged();
                                    DriverUtils.showSuccess(getActivity(), responseMsg);
                                }
                                else if (responseStatus.equals(DriverUtils.apiResponseConstFalse))
                                {
                                    // A false status closes the dialog without a message and
                                    // leaves the previous list unchanged.
                                    closeDialog();
                                }


                            } catch (JSONException e) {
                                // A malformed reply, or one missing the status or message key,
                                // lands here; the dialog closes and no message is shown.
                                closeDialog();
                                Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                                Log.d("exception::",e.getMessage());


                                e.printStackTrace();
                            }

                        }

                    },

                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every Volley error gives the same generic message, whatever its
                            // kind.
                            closeDialog();
                            DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    // The driver key from preferences is sent under the name driver_id and is the
                    // only text part.
                    params.put("driver_id", DriverPreferences.getDriverKey(getActivity()));
                    Log.e("driver_id::", DriverPreferences.getDriverKey(getActivity()));

                    return params;
                }

                @Override
                protected Map<String, VolleyMultipartObjRequest.DataPart> getByteData() {

                    // Both file maps are empty, so no byte data is supplied with the request.
                    Map<String, VolleyMultipartObjRequest.DataPart> params = new HashMap<>();


                    return params;
                }

                @Override
                protected Map<String, ArrayList<VolleyMultipartObjRequest.DataPart>> getByteArrayData() {
                    Map<String, ArrayList<VolleyMultipartObjRequest.DataPart>> params = new HashMap<>();


                    return params;
                }
            };

            int socketTimeout = 10000; //10 seconds

            // 10000 ms first timeout; with Volley's single default retry and multiplier 1, the
            // retry waits up to 20000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            volleyMultipartRequest.setRetryPolicy(policy);

            AppController.getInstance().addToRequestQueue(volleyMultipartRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
