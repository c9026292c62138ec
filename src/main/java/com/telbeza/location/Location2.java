/*
 * Serializable value object for a tournament venue. fromNode fills it from an XML element, the
 * static getView binds it into a recycled list row, and the getters and getFullAddress feed the
 * contact screen. Once setTournament has supplied a tournament, loadMatches asks the server for
 * that venue's matches and turns each returned XML child into a TeamMatch. Because it is
 * Serializable, activities can pass it between screens as the "location" intent extra.
 */
package com.telbeza.location;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Location2 implements Serializable, ViewTypeProvider {

    private int locationId;
    private String name;
    private String address;
    private String address2;
    private String address3;
    private String postalCode;
    private String city;
    private String phone;
    private String email;
    private float latitude;
    private float longitude;
    private String website;
    private TournamentSummary tournament;

    /**
     * Builds a new instance from one XML element, reading each field by child tag name through
     * XmlBuilder; tags it reads but does not keep are left as they are.
     */
    public static Location2 fromNode(Node node) {
        Location2 location = new Location2();

        location.locationId = XmlBuilder.getInt2(node, "LocationID");
        location.name = XmlBuilder.getString(node, "Name");
        XmlBuilder.getString(node, "Code"); // UNUSED VALUE !!!
        location.city = XmlBuilder.getString(node, "City");
        location.address = XmlBuilder.getString(node, "Address");
        location.address2 = XmlBuilder.getString(node, "Address2");
        location.setAddress3(XmlBuilder.getString(node, "Address3"));
        location.postalCode = XmlBuilder.getString(node, "PostalCode");
        XmlBuilder.getString(node, "CountryCode"); // UNUSED VALUE !!!
        location.phone = XmlBuilder.getString(node, "Phone");
        location.email = XmlBuilder.getString(node, "Email");
        location.website = XmlBuilder.getString(node, "Website");
        // Both coordinates pass through the boxed Float setters, so a null from getFloat would
        // fail on unboxing into the primitive fields.
        location.setLatitude(XmlBuilder.getFloat(node, "Latitude"));
        location.setLongitude(XmlBuilder.getFloat(node, "Longitude"));

        return location;
    }

    /**
     * Binds item into a list row, reusing convertView only when its tag is already a
     * LocationViewHolder; any other row type is replaced by a freshly inflated list_location_item
     * layout.
     */
    public static View getView(View convertView, ViewGroup parent, Location2 item, LayoutInflater inflater) {
        LocationViewHolder holder = null;

        if (convertView == null || convertView.getTag().getClass() != LocationViewHolder.class) {
            convertView = inflater.inflate(R.layout.list_location_item, parent, false);

            TextView nameView = (TextView) convertView.findViewById(R.id.name);
            TextView addressView = (TextView) convertView.findViewById(R.id.address);

            // A new holder is made and stored as the tag only on the inflate path; the reuse path
            // below reads it back from the tag instead.
            holder = new LocationViewHolder(null);
            holder.nameView = nameView;
            holder.addressView = addressView;

            convertView.setTag(holder);
        }

        if (holder == null) {
            holder = (LocationViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.name);

        // Joins the non-empty parts with ", ", e.g. address "Main St 1", postal code "1234", city
        // "Town" gives "Main St 1, 1234, Town".
        String addressText = "";
        if (!TextUtils.isEmpty(item.address)) addressText = item.address;
        if (!TextUtils.isEmpty(item.postalCode)) addressText += ", " + item.postalCode;
        if (!TextUtils.isEmpty(item.city)) addressText += ", " + item.city;

        holder.addressView.setText(addressText);
        // The visibility is set on every bind, so a recycled row shows or hides its address as needed.
        if (TextUtils.isEmpty(addressText))
            holder.addressView.setVisibility(View.INVISIBLE);
        else
            holder.addressView.setVisibility(View.VISIBLE);

        return convertView;
    }

    public void setNoOp(String value) {
    }

    /**
     * Every Location2 reports this same constant to ViewTypeProvider, so all locations share one
     * row type in a mixed list.
     */
    @Override
    public int getViewType() {
        return 6;
    }

    public void setTournament(TournamentSummary tournament) {
        this.tournament = tournament;
    }

    public void setAddress2(String value) {
        this.address2 = value;
    }

    public void setAddress3(String value) {
        this.address3 = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The Float argument is unboxed into a primitive field, so a null argument throws
     * NullPointerException.
     */
    public void setLatitude(Float lattitude) {
        this.latitude = lattitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Joins the non-empty address lines with newlines, e.g. "Main St 1" and "Block B" give "Main
     * St 1\nBlock B". It never returns null and returns "" when all three lines are empty.
     */
    public String getFullAddress() {
        String retVal = "";
        if (!TextUtils.isEmpty(this.address))
            retVal += this.address;

        if (!TextUtils.isEmpty(this.address2))
            retVal += "\n" + this.address2;

        if (!TextUtils.isEmpty(this.address3))
            retVal += "\n" + this.address3;

        return retVal;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getCity() {
        return this.city;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Returns the boxed field, which stays 0 until set; callers treat a 0 coordinate as missing.
     */
    public Float getLatitude() {
        return this.latitude;
    }

    public Float getLongitude() {
        return this.longitude;
    }

    public int getLocationId() {
        return this.locationId;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return this.website;
    }

    /**
     * Fetches the matches played at this location through a SyncClient call, and is run from
     * MatchesLoadTask.doInBackground so it stays off the UI thread. It always returns a list,
     * empty on a guard failure, a non-zero status or a missing group node.
     */
    public ArrayList loadMatches() {
        ArrayList list = new ArrayList();

        // Needs setTournament to have been called with a tournament that has a code, plus a
        // positive location id; otherwise no request is made.
        if (this.tournament == null ||
                TextUtils.isEmpty(this.tournament.getCode()) ||
                this.locationId <= 0) {
            Log.e("LocationClass", "Cannot load matches, tournamentcode emtpy or teamid <= 0");
            return list;
        }

        SyncClient client = new SyncClient("TOURNAMENTLOCATIONMATCHES", 300);

        client.addStringItem("TournamentCode", this.tournament.getCode());
        client.addIntegerItem("LocationID", this.locationId);
        client.addStringItem("LCID", ApplicationController.getAppContext().getString(R.string.LCID));
        int status = client.synchronize();

        // Only status 0 is read as success; on any other status the list stays empty, but release
        // still runs below.
        if (status == 0) {
            Node groupNode = client.getGroup();

            if (groupNode != null) {
                NodeList matchNodes = groupNode.getChildNodes();

                // Each child node of the returned group becomes one TeamMatch, in document order.
                for (int i = 0; i < matchNodes.getLength(); i++) {
                    Node matchNode = matchNodes.item(i);
                    TeamMatch match = TeamMatch.fromXml(matchNode, true);

                    // Every match gets the same finished flag, computed once per tournament, and
                    // carries the tournament code so later screens can use it.
                    match.setFinished(TournamentSummary.isVisibleFor(this.tournament, null));
                    match.setTournamentCode(this.tournament.getCode());
                    list.add(match);
                }
            }
        }

        client.release();
        return list;
    }
}
