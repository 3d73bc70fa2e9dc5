/*
 * Binds skins and cross-promo offers into one RecyclerView from a single row layout and picks the
 * kind by position: indexes below the skin count are skins, and the rest map onto mAppLinksList. A
 * skin tap goes to the OnClickListener the owner set. An offer tap records the URL's package in
 * CrossreferActivity.packageNames and opens the URL. setLists and setOnClickListener must run
 * before rows are bound and tapped, since neither notifies the list nor is checked.
 */
package furniture.mod.minecraft.mcpe.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import furniture.mod.minecraft.mcpe.R;
import furniture.mod.minecraft.mcpe.activities.CrossreferActivity;
import furniture.mod.minecraft.mcpe.model.CrossPromoOfferModel;
import furniture.mod.minecraft.mcpe.model.SkinModel;
import furniture.mod.minecraft.mcpe.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a skin, then, when showCrossPromo is set, one row a cross-promo offer.
 */
public class MainActivityFragmentAdapter extends RecyclerView.Adapter<MainActivityFragmentAdapter.ViewHolder> {

    public interface OnClickListener {
        void onClick(SkinModel skinModel);
    }

    private final Context context;
    private final boolean showCrossPromo;
    private final List<CrossPromoOfferModel> mAppLinksList;
    /**
     * Starts empty, so until setLists supplies skins the count holds only the offers, if they are
     * shown.
     */
    private List<SkinModel> skinList = new ArrayList<>();
    private OnClickListener onClickListener;

    public MainActivityFragmentAdapter(Context context, boolean showCrossPromo, List<CrossPromoOfferModel> mAppLinksList) {
        this.context = context;
        this.showCrossPromo = showCrossPromo;
        this.mAppLinksList = mAppLinksList;
    }

    /**
     * Swaps the reference without notifyDataSetChanged, so a list already on screen does not
     * redraw by itself.
     */
    public void setLists(List<SkinModel> skinList) {
        this.skinList = skinList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // With 5 skins and 2 offers this gives 7, or 5 when showCrossPromo is false; mAppLinksList
        // is read only when it is true.
        return skinList.size() + (showCrossPromo ? mAppLinksList.size() : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < skinList.size()) {
            final SkinModel skinModel = skinList.get(position);
            ImageLoader.getInstance().displayImage(skinModel.getIconPath(), holder.icon, Constants.optionsCustomProgress);
            holder.number.setText(skinModel.getNumberSkin());
            holder.text.setText(skinModel.getItemText());
            // Set on every bind, so a recycled row never keeps the click of the item it showed
            // before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClickListener must have been set by the time of the tap.
                    onClickListener.onClick(skinModel);
                }
            });
        } else {
            // Offsets past the skins: with 5 skins, position 6 binds offer index 1, the second
            // offer.
            final CrossPromoOfferModel offer = mAppLinksList.get(position - skinList.size());
            ImageLoader.getInstance().displayImage(offer.getApplicationImagePath(), holder.icon, Constants.optionsCustomProgress);
            // Cleared because a recycled holder may still show a skin's number.
            holder.number.setText("");
            holder.text.setText(offer.getApplicationName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offer's package is the "id" parameter of its URL.
                    Uri uri = Uri.parse(offer.getApplicationUrl());
                    CrossreferActivity.packageNames.add(uri.getQueryParameter("id"));
                    // The Uri opens with ACTION_VIEW, so any app that handles its scheme receives
                    // it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
        }
    }

    /**
     * Looks up the three views once per inflated row, so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView number;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            number = itemView.findViewById(R.id.number);
            text = itemView.findViewById(R.id.text);
        }
    }
}
