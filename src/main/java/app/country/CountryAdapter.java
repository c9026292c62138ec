/*
 * Binds Country entries to spinner rows, both the closed view and the drop-down list, showing a
 * flag bitmap and a localized name. Each row looks up the lowercased country name as a drawable
 * resource for the flag, and takes its label from Country.getLocalizedName. A Country with a null
 * name shows a prompt string instead. A list entry whose class is not exactly Country gets no
 * binding, and the view is returned as received.
 */
package app.country;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList items;

    public CountryAdapter(Context context, ArrayList items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ApplicationController app = (ApplicationController) context.getApplicationContext();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // An exact class match is required, so subclasses of Country are treated like foreign
        // entries and are not bound.
        Country country = (items.get(position).getClass() == Country.class) ? (Country) items.get(position) : null;
        if (country != null) {
            CountryViewHolder holder = null;
            // A recycled view is reused only if its tag is a CountryViewHolder, and its old flag
            // is cleared first so the row does not keep the previous country's image.
            if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass() == CountryViewHolder.class) {
                holder = (CountryViewHolder) convertView.getTag();
                holder.flagView.setImageResource(0);
            } else {
                convertView = inflater.inflate(R.layout.spinner_item_country, null);
                holder = new CountryViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.flagView = (ImageView) convertView.findViewById(R.id.TournamentBarFlag);

            }
            if (country.getName() != null) {
                // For a name "DE" this searches for a drawable named "de"; getIdentifier yields 0
                // when none exists.
                int resourceId = getContext().getResources().getIdentifier(country.getName().toLowerCase(), "drawable", getContext().getPackageName());
                try {
                    // Decoding errors are caught and logged, so a failed flag still lets the name
                    // be set below.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                    holder.flagView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    Log.e("CountryAdapter", "Could not load image resource");
                }
                holder.nameView.setText(country.getLocalizedName(context));
            } else holder.nameView.setText(R.string.selectCountry);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same binding as the drop-down row; only the handling of a missing flag differs.
        Country country = (items.get(position).getClass() == Country.class) ? (Country) items.get(position) : null;
        if (country != null) {
            CountryViewHolder holder = null;
            if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass() == CountryViewHolder.class) {
                holder = (CountryViewHolder) convertView.getTag();
                holder.flagView.setImageResource(0);
            } else {
                convertView = inflater.inflate(R.layout.spinner_item_country, null);
                holder = new CountryViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.flagView = (ImageView) convertView.findViewById(R.id.TournamentBarFlag);
            }

            if (country.getName() != null) {
                int resourceId = getContext().getResources().getIdentifier(country.getName().toLowerCase(), "drawable", getContext().getPackageName());
                try {
                    // A missing drawable (id 0) leaves the flag empty instead of being decoded.
                    if (resourceId != 0) {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                        holder.flagView.setImageBitmap(bitmap);
                    } else holder.flagView.setImageResource(0);
                } catch (Exception e) {
                    Log.e("CountryAdapter", "Could not load image resource");
                }
                holder.nameView.setText(country.getLocalizedName(context));
            } else holder.nameView.setText(R.string.selectCountry);
        }
        return convertView;
    }
}
