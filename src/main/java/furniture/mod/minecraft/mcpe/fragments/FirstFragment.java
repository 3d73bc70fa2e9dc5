/*
 * Shows a list of skins, with cross-promo entries, in a RecyclerView and starts a download when
 * one is tapped. onCreateView builds a MainActivityFragmentAdapter over the lists given to the
 * constructor and registers this fragment as its click listener. createUpdater then refreshes the
 * adapter every 30 seconds through a Handler until onDestroyView clears it. onClick checks
 * connectivity with CheckInternetConnection and either runs ImageDownloader for the tapped skin or
 * shows an error toast. setRetainInstance keeps the instance, and with it the lists, across
 * configuration changes.
 */
package furniture.mod.minecraft.mcpe.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import furniture.mod.minecraft.mcpe.R;
import furniture.mod.minecraft.mcpe.adapters.MainActivityFragmentAdapter;
import furniture.mod.minecraft.mcpe.model.CrossPromoOfferModel;
import furniture.mod.minecraft.mcpe.model.SkinModel;
import furniture.mod.minecraft.mcpe.utils.CheckInternetConnection;
import furniture.mod.minecraft.mcpe.utils.DividerItemDecoration;
import furniture.mod.minecraft.mcpe.utils.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists arrive through the constructor; the no-arg one, which the system uses when it recreates
 * the fragment after the process was killed, starts with empty lists.
 */
@SuppressLint("ValidFragment")
public class FirstFragment extends Fragment implements MainActivityFragmentAdapter.OnClickListener {

    private MainActivityFragmentAdapter mainActivityFragmentAdapter;
    /**
     * Refresh period in milliseconds: 30000 ms, so the adapter is redrawn every 30 seconds.
     */
    private final int mHandlerInterval = 30000;
    private RecyclerView recyclerView;
    private List<SkinModel> allSkinList;
    private List<CrossPromoOfferModel> mAppLinksList;
    private Handler mHandler;

    public FirstFragment() {
        this(new ArrayList<SkinModel>(), new ArrayList<CrossPromoOfferModel>());
    }

    /**
     * Keeps the list of all skins and the cross-promo links.
     *
     * @param  allSkinList  list of all skins
     */
    @SuppressLint("ValidFragment")
    public FirstFragment(List<SkinModel> allSkinList, List<CrossPromoOfferModel> mAppLinksList) {
        this.allSkinList = allSkinList;
        this.mAppLinksList = mAppLinksList;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, the constructor's lists survive a configuration change
        // and only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root layout parameters from the XML
        // are not resolved against the container.
        View view = inflater.inflate(R.layout.list_project_layout, null);

        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        mainActivityFragmentAdapter = new MainActivityFragmentAdapter(getActivity(), true, mAppLinksList);
        mainActivityFragmentAdapter.setOnClickListener(this);

        recyclerView.setAdapter(mainActivityFragmentAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));

        // setLists hands the skins to the adapter, and the notify call below makes the list draw
        // them.
        mainActivityFragmentAdapter.setLists(allSkinList);

        mainActivityFragmentAdapter.notifyDataSetChanged();

        // Runs on every onCreateView; each call creates a new Handler and schedules a repeating
        // callback, which onDestroyView removes.
        createUpdater();

        return view;
    }

    private void createUpdater() {
        mHandler = new Handler();

        // The runnable reposts itself after each refresh, so it keeps firing every 30 seconds
        // until the Handler's callbacks are removed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainActivityFragmentAdapter.notifyDataSetChanged();
                mHandler.postDelayed(this, mHandlerInterval);
            }
        }, mHandlerInterval);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message of this Handler, which ends the
        // self-reposting refresh loop along with the view.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(SkinModel skinModel) {
        if (CheckInternetConnection.internetEnabled(getActivity())) {
            // Sets a permit-all StrictMode policy on the calling UI thread before the download
            // task starts; the transfer itself runs in the task's background thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            ImageDownloader downloader = new ImageDownloader(getActivity(),
                    skinModel.getLinkUrl(), skinModel.getImgName());
            downloader.execute(skinModel.getLinkUrl());
        } else {
            // With no usable connection nothing is downloaded, and the user sees the
            // internet_error text.
            Toast.makeText(
                    getActivity(), getActivity().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }
}
