/*
 * Shows one profile section as a list whose adapter belongs to the host MyInfoActivity_New, chosen
 * by the page number passed under "num". onCreate reads that number, defaulting to 1 without
 * arguments, and onViewCreated later picks the matching adapter. pageTitle gives the tab label for
 * the same numbers.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

public class MyInfoSectionFragment extends ListFragment {

    int pageNumber;

    /**
     * Returns titles for 0 to 3; any other number becomes its one-based text, e.g. 5 gives "6".
     */
    public static String pageTitle(int pN) {
        switch (pN) {
            case 0:
                return ApplicationController.getAppContext().getString(R.string.personal);
            case 1:
                return ApplicationController.getAppContext().getString(R.string.contact);
            case 2:
                return ApplicationController.getAppContext().getString(R.string.sport);
            case 3:
                return ApplicationController.getAppContext().getString(R.string.memberships);
        }


        return "" + (pN + 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps ListFragment's default list layout, which getListView relies on in onViewCreated.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        VisualArrayAdapter adapter = null;

        // The host must be MyInfoActivity_New, and its adapter fields are read at this point, so
        // they must be set up before the view is created. A number outside 0 to 3 leaves the list
        // without an adapter.
        switch (pageNumber) {
            case 0:
                adapter = ((MyInfoActivity_New) getActivity()).personalAdapter;
                setListAdapter(adapter);
                break;
            case 1:
                adapter = ((MyInfoActivity_New) getActivity()).contactAdapter;
                setListAdapter(adapter);
                break;
            case 2:
                adapter = ((MyInfoActivity_New) getActivity()).membershipAdapter;
                setListAdapter(adapter);
                break;
            case 3:
                adapter = ((MyInfoActivity_New) getActivity()).membershipEntriesAdapter;
                setListAdapter(adapter);
                break;
            default:
                break;
        }


        //remove the divider
        getListView().setDivider(null);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            pageNumber = getArguments().getInt("num");
        } else {
            // Without arguments the section falls back to page 1, which selects the contact
            // adapter.
            pageNumber = 1;
        }
    }
}
