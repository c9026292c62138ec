/*
 * Renders one page of the current user's profile as a read-only form, choosing the layout and
 * fields from the "page" argument: 0 personal, 1 address, 2 contact, 3 sport. The profile comes
 * from the host MyInfoActivity's playerProfile, so the host must be that activity with a loaded
 * profile. Any other page number inflates nothing, and the method returns null.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.tennisTE.R;

public class MyInfoPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing key reads as 0, the personal page.
        int pageNr = args.getInt("page");

        MyInfoActivity activity = (MyInfoActivity) getActivity();
        UserProfile profile = activity.playerProfile;

        // Stays null for page numbers outside 0 to 3, so the fragment then has no view.
        View layout = null;
        TextView tmpTextView = null;

        switch (pageNr) {
            case 0: // personal
                layout = inflater.inflate(R.layout.activity_profile_myinfo_personal, container, false);
                tmpTextView = (TextView) layout.findViewById(R.id.firstname);
                tmpTextView.setText(profile.getFirstName());

                tmpTextView = (TextView) layout.findViewById(R.id.middlename);
                tmpTextView.setText(profile.getMiddleName());

                tmpTextView = (TextView) layout.findViewById(R.id.lastname);
                tmpTextView.setText(profile.getLastName());

                tmpTextView = (TextView) layout.findViewById(R.id.gender);
                // The gender id is turned into display text with the activity as context.
                tmpTextView.setText(AppUtils.getGenderString(profile.getGenderId(), getActivity()));

                tmpTextView = (TextView) layout.findViewById(R.id.birthdate);
                String bdStr = AppUtils.formatLongDate(profile.getBirthDate());
                tmpTextView.setText(bdStr);
                break;
            case 1: // address
                layout = inflater.inflate(R.layout.activity_profile_myinfo_address, container, false);
                tmpTextView = (TextView) layout.findViewById(R.id.address);
                // An empty address leaves whatever text the layout defines.
                if (!TextUtils.isEmpty(profile.getAddress()))
                    tmpTextView.setText(profile.getAddress());

                // An empty optional address line hides its whole table row rather than showing a
                // blank label.
                TableRow addressRow = (TableRow) layout.findViewById(R.id.address2Row);
                if (!TextUtils.isEmpty(profile.getAddress2())){
                    tmpTextView = (TextView) layout.findViewById(R.id.address2);
                    tmpTextView.setText(profile.getAddress2());
                }
                else {
                    addressRow.setVisibility(View.GONE);
                }

                TableRow address3Row = (TableRow) layout.findViewById(R.id.address3Row);
                tmpTextView = (TextView) layout.findViewById(R.id.address3);
                if (!TextUtils.isEmpty(profile.getAddress3())){
                    tmpTextView.setText(profile.getAddress3());
                }
                else {
                    address3Row.setVisibility(View.GONE);
                }

                tmpTextView = (TextView) layout.findViewById(R.id.postalcode);
                // A null postal code, city or state is shown as empty text.
                tmpTextView.setText((profile.getPostalCode() == null) ? "" : profile.getPostalCode());

                tmpTextView = (TextView) layout.findViewById(R.id.city);
                tmpTextView.setText((profile.getCity() == null) ? "" : (profile.getCity()));

                tmpTextView = (TextView) layout.findViewById(R.id.state);
                tmpTextView.setText((profile.getState() == null) ? "" : (profile.getState()));

                tmpTextView = (TextView) layout.findViewById(R.id.country);
                if (profile.getCountry() != null) {
                    // The country value, lower-cased, is used as the name of a string resource in
                    // the app package, e.g. "DE" looks up a string named "de". getIdentifier
                    // returns 0 when no such resource exists.
                    int ident = getResources().getIdentifier(profile.getCountry().toLowerCase(), "string", getActivity().getPackageName());
                    // With no matching resource, the country field keeps its layout text.
                    if (ident != 0) {
                        String name = getString(ident);
                        tmpTextView.setText(name);
                    }
                }
                break;
            case 2: // contact
                layout = inflater.inflate(R.layout.activity_profile_myinfo_contact, container, false);
                tmpTextView = (TextView) layout.findViewById(R.id.phonehome);
                tmpTextView.setText(profile.getPhoneHome());

                tmpTextView = (TextView) layout.findViewById(R.id.phonework);
                tmpTextView.setText(profile.getPhoneWork());

                tmpTextView = (TextView) layout.findViewById(R.id.phonemobile);
                tmpTextView.setText(profile.getPhoneMobile());
                break;
            case 3: // sport
                layout = inflater.inflate(R.layout.activity_profile_myinfo_sport, container, false);

                TextView info_sport = (TextView) layout.findViewById(R.id.sport);
                TextView info_member_id = (TextView) layout.findViewById(R.id.memberid);
                TextView info_club = (TextView) layout.findViewById(R.id.club);
                TextView info_single = (TextView) layout.findViewById(R.id.singlelevel);
                TextView info_double = (TextView) layout.findViewById(R.id.doublelevel);
                TextView info_mixed = (TextView) layout.findViewById(R.id.mixedlevel);

                info_sport.setText(AppUtils.getSportName(profile.getSportId(), getActivity()));
                info_member_id.setText(profile.getMemberId());
                info_club.setText(profile.getClub());
                // Each level is turned into text by playerStrengthToString together with the
                // profile's sport id.
                info_single.setText(AppUtils.playerStrengthToString(profile.getSportId(), profile.getSingleLevel()));
                info_double.setText(AppUtils.playerStrengthToString(profile.getSportId(), profile.getDoubleLevel()));
                info_mixed.setText(AppUtils.playerStrengthToString(profile.getSportId(), profile.getMixedLevel()));

                // A person code whose organization person was not loaded hides the three level
                // fields and the sport instead of showing the profile's own values.
                if (!TextUtils.isEmpty(profile.getOrganizationPersonCode()) && profile.getOrganizationPerson() == null) {
                    info_single.setVisibility(View.GONE);
                    info_double.setVisibility(View.GONE);
                    info_mixed.setVisibility(View.GONE);
                    info_sport.setVisibility(View.GONE);
                }

                // The two checks exclude each other, because this one needs a non-null
                // organization person. Here its levels and member id replace the profile's values,
                // and the sport field keeps its default visibility.
                if (profile.getOrganizationPerson() != null) {
                    info_single.setText(profile.getOrganizationPerson().getSinglesLevel());
                    info_double.setText(profile.getOrganizationPerson().getDoublesLevel());
                    info_mixed.setText(profile.getOrganizationPerson().getMixedLevel());
                    info_member_id.setText(profile.getOrganizationPerson().getMemberId());
                    info_single.setVisibility(View.VISIBLE);
                    info_double.setVisibility(View.VISIBLE);
                    info_mixed.setVisibility(View.VISIBLE);
                }
                break;
        }

        return layout;
    }
}
