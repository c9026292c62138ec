/*
 * Holds one club's base data (identity, address, contact details, counts, coordinates, logo) and
 * turns server XML into Club objects. parseClub builds each club from a response node;
 * searchClubs, loadLeagueTeams, loadTournaments and the lazy player getters each send a SyncClient
 * request, parse the reply and release the client. A club's identity is its organization id plus
 * either its organization group id or its club number, and equals, isValid and getTitle all use
 * that rule. The static view methods fill recycled list, favourite and spinner rows from a Club,
 * and mergeFrom combines a cached copy with a fresher one.
 */
package com.telbeza.club;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.IconFont;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.location.Location2;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DatedItem;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Club object to persist base data
 *
 */

public class Club implements Serializable, DatedItem, ViewTypeProvider {

	/**
	 * parseClub sets this to true; setFromServer can change it afterwards.
	 */
	private Boolean fromServer = false;

	// defines if this object is retrieved from the server or loaded from cache

	private int organizationId = 0;

	private int organizationGroupId = 0;

	private String name = null;

	private String code = null;

	private int clubId = 0;

	private String address = null;

	private String address2 = null;

	private String address3 = null;

	private String postalCode = null;

	private String state = null;

	private String contact = null;

	private String website = null;

	private String email = null;

	private String phone = null;

	private String phone2 = null;

	private String phoneMobile = null;

	private String clubNumber = null;

	private String countryCode = null;

	private int teamCount = 0;

	private int playerCount = 0;

	private String city = null;

	private String logoUrl = null;

	private String externalLink = null;

	private int locationId = 0;

	private String locationName = null;

	/**
	 * Supplies the code that loadPlayers sends, the subtitle shown by favouriteItemView, and the
	 * fallback organization id used by getOrganizationId.
	 */
	private TournamentSummary tournament;

	/**
	 * A value of 0 means no coordinate: parseClub keeps 0 when parsing fails, mergeFrom treats 0
	 * as missing, and searchClubs skips zero coordinates.
	 */
	private float latitude = 0;

	private float longitude = 0;

	/**
	 * Null until a player getter first runs; the getter then fills it through loadPlayers.
	 */
	private ArrayList malePlayers;

	private ArrayList femalePlayers;

	/**
	 * Starts at the earliest possible Date, so a club that was never stamped sorts as the oldest
	 * entry.
	 */
	private Date lastUpdated = new Date(Long.MIN_VALUE);

	private Location2 location;

	/**
	 * Fills the large club row with the name, the city, the logo and the club number. A recycled
	 * view is reused only when its tag is already a ThreeTextImageHolder. Otherwise the layout is
	 * inflated again and the new holder is stored as the tag.
	 */
	public static View bigItemView(View view, ViewGroup viewGroup,
			Club item, LayoutInflater inflater) {
		ThreeTextImageHolder holder = null;
		if (view == null
				|| view.getTag().getClass() != ThreeTextImageHolder.class) {
			view = inflater.inflate(R.layout.list_club_item_big, viewGroup,
					false);
			// Setup an holder.
			ImageView imageView = (ImageView) view.findViewById(R.id.imgLogo);
			TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
			TextView subtitleView = (TextView) view
					.findViewById(R.id.tvLocation);

			TextView detailView = (TextView) view
					.findViewById(R.id.tvClubNumber);

			holder = new ThreeTextImageHolder(null);
			holder.imageView = imageView;
			holder.titleView = titleView;
			holder.subtitleView = subtitleView;

			holder.detailView = detailView;

			view.setTag(holder);
		}

		// Holder is still null only when the view was reused, so it comes from the existing tag.
		if (holder == null) {
			holder = (ThreeTextImageHolder) view.getTag();
		}

		String clubString = "";
		// setup text
		if (!TextUtils.isEmpty(item.name)) {
			clubString = item.name;
		}

		String locationString = "";

		if (!TextUtils.isEmpty(item.city)) {
			locationString = item.city;
		}

		holder.titleView.setText(clubString);
		holder.subtitleView.setText(locationString);

		ImageView imageView = holder.imageView;
		String url = item.logoUrl;
		// With a logo URL, Glide shows the tournament logo as a placeholder until the image loads;
		// without one, that drawable is loaded directly so a recycled row drops the previous
		// club's logo.
		if (url != null) {
			RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
					.asDrawable();
			builder.load(url);
			builder.apply(new RequestOptions().placeholder(R.drawable.tournamentlogo));
			builder.into(imageView);
		} else {
			Glide.with(imageView.getContext())
					.load(Integer.valueOf(R.drawable.tournamentlogo)).into(imageView);
		}

		// The detail line is hidden when there is no club number, so the row collapses and does
		// not show an empty gap.
		if (!TextUtils.isEmpty(item.clubNumber)) {
			holder.detailView.setText(item.clubNumber);
			holder.detailView.setVisibility(View.VISIBLE);
		} else {
			holder.detailView.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * This function returns a favourite list item
	 *
	 * @param view
	 *            current view
	 * @param viewGroup
	 *            parent group
	 * @param item
	 *            item
	 * @param inflater
	 *            inflater
	 * @return view
	 */
	public static View favouriteItemView(View view, ViewGroup viewGroup,
			Club item, LayoutInflater inflater) {
		TwoTextImageHolder holder = null;
		if (view == null
				|| view.getTag().getClass() != TwoTextImageHolder.class) {
			view = inflater.inflate(R.layout.list_favourite_item_new,
					viewGroup, false);
			// Setup an holder.
			TextView titleView = (TextView) view.findViewById(R.id.title);
			TextView subtitleView = (TextView) view.findViewById(R.id.text);
			ImageView logoView = view.findViewById(R.id.logo);

			holder = new TwoTextImageHolder(null);
			holder.imageView = logoView;
			holder.titleView = titleView;
			holder.subtitleView = subtitleView;

			// The icon is set only when the row is inflated; recycled rows keep it because it is
			// the same for every club.
			holder.imageView.setImageDrawable(new TextDrawable(
					IconFont.symbolAmpersand, 70, ApplicationController
							.getAppContext().getResources()
							.getColor(R.color.rootbuttonIcon)));

			view.setTag(holder);
		}

		if (holder == null) {
			holder = (TwoTextImageHolder) view.getTag();
		}

		// The title always starts with the localized club label and a line break, giving for
		// example "Club:\nName" when a name is present.
		String titleString = view.getContext().getString(R.string.club)
				+ ":\n";
		// setup text
		if (!TextUtils.isEmpty(item.name)) {
			titleString += item.name;
		}

		holder.titleView.setText(titleString);
		// An empty subtitle is set explicitly so a recycled row does not keep the previous club's
		// tournament name.
		if (item.tournament != null
				&& !TextUtils.isEmpty(item.tournament.getName())) {
			holder.subtitleView.setText(item.tournament.getName());
		} else {
			holder.subtitleView.setText("");
		}

		return view;
	}

	/**
	 * This function returns a spinner item
	 * 
	 * @param view
	 *            current view
	 * @param viewGroup
	 *            parent group
	 * @param item
	 *            item
	 * @param inflater
	 *            inflater
	 * @return view
	 */
	public static View spinnerItemView(View view, ViewGroup viewGroup,
			Club item, LayoutInflater inflater) {
		SingleTextHolder holder = null;
		if (view == null || view.getTag().getClass() != TwoTextHolder.class) {
			view = inflater.inflate(R.layout.spinner_item_default, viewGroup,
					false);

			// Setup an holder.
			TextView titleView = (TextView) view.findViewById(R.id.title);

			holder = new SingleTextHolder(null);
			holder.textView = titleView;

			view.setTag(holder);
		}

		if (holder == null) {
			holder = (SingleTextHolder) view.getTag();
		}

		String titleString = "";
		// setup text
		if (!TextUtils.isEmpty(item.name)) {
			titleString = item.name;
		}

		holder.textView.setText(titleString);

		return view;
	}

	/**
	 * Loads the club's male and female players for the current tournament and needs a non-null
	 * tournament to supply the code. It synchronizes on this club, so it never runs at the same
	 * time as loadLeagueTeams, loadTournaments or another player load on the same club. A list is
	 * replaced only when its group is present in the reply, so if the request fails the getters
	 * keep the empty lists they created.
	 */
	private void loadPlayers() {

		synchronized (this) {
			SyncClient s = new SyncClient("TOURNAMENTCLUBPLAYERS");
			s.addLicense();
			s.addStringItem("TournamentCode", tournament.getCode());
			s.addIntegerItem("ClubID", clubId);

			if (s.synchronize() == 0) {
				Node rootNode = s.getRoot();

				Node playersNode = XmlBuilder.findGroup(rootNode, "Players");

				Node maleNode = XmlBuilder.findGroup(playersNode, "Male");
				if (maleNode != null) {

					NodeList nl = maleNode.getChildNodes();
					// Each child node of the group becomes one Player; the list is replaced here
					// rather than appended to.
					malePlayers = new ArrayList();

					for (int i = 0; i < nl.getLength(); i++) {
						Node playerNode = nl.item(i);
						Player p = Player.fromXml(playerNode);
						malePlayers.add(p);
					}

				}

				Node femaleNode = XmlBuilder.findGroup(playersNode, "Female");
				if (femaleNode != null) {

					NodeList nl = femaleNode.getChildNodes();
					femalePlayers = new ArrayList();

					for (int i = 0; i < nl.getLength(); i++) {
						Node playerNode = nl.item(i);
						Player p = Player.fromXml(playerNode);
						femalePlayers.add(p);
					}
				}
			}
			s.release();
		}
	}

	/**
	 * Valid means a positive organization id, which may come from the tournament, together with
	 * either a positive group id or a non-empty club number. These are the same keys that equals
	 * and getTitle use.
	 */
	public boolean isValid() {
		return (getOrganizationId() > 0
				&& (organizationGroupId > 0 || !TextUtils.isEmpty(clubNumber)));
	}

	/**
	 * Two clubs are equal when their organization ids match and either both have the same positive
	 * group id or this club's non-empty club number matches the other's, ignoring case. Example:
	 * organization 5 on both sides, group ids 12 and 0, club numbers "A1" and "a1" gives true. The
	 * check returns false whenever this club's own organizationId field is 0, even if its
	 * tournament supplies an id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Club) || this.organizationId == 0) {
			return false;
		}

		Club club = (Club) obj;
		if (this.getOrganizationId() != club.getOrganizationId()) {
			return false;
		}
		// organisation group id
		if ((this.organizationGroupId > 0 && club.organizationGroupId > 0)) {
			if (this.organizationGroupId == (club.organizationGroupId)) {
				return true;
			}
		}
		// club number
		if (!TextUtils.isEmpty(this.clubNumber)) {
			if (this.clubNumber.equalsIgnoreCase(club.clubNumber)) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Generic list item generator
	 */
	public static View listItemView(View view, ViewGroup viewGroup, Club item,
			LayoutInflater inflater) {
		TwoTextHolder holder = null;
		// The row is reused only when its tag is already a TwoTextHolder; otherwise the layout is
		// inflated again.
		if (view == null || view.getTag().getClass() != TwoTextHolder.class) {
			view = inflater
					.inflate(R.layout.list_club_item, viewGroup, false);

			// Setup an holder.
			TextView titleView = (TextView) view.findViewById(R.id.name);
			TextView valueView = (TextView) view.findViewById(R.id.cityname);

			holder = new TwoTextHolder(null);
			holder.titleView = titleView;
			holder.valueView = valueView;

			view.setTag(holder);
		}

		if (holder == null) {
			holder = (TwoTextHolder) view.getTag();
		}

		String nameString = "";
		String cityNameString = "";
		// setup text
		if (!TextUtils.isEmpty(item.name)) {
			nameString = item.name;
		}

		if (!TextUtils.isEmpty(item.city)) {
			cityNameString = item.city;
		}

		holder.titleView.setText(nameString);
		holder.valueView.setText(cityNameString);
		return view;

	}

	/**
	 * Builds a Club from one server node and marks it as coming from the server. Missing names and
	 * codes fall back to alternative tags: Name falls back to ClubName, Code to ClubCode, and
	 * Number to the resolved code. A TournamentSummary is always attached, even when both the
	 * tournament code and name are absent.
	 */
	public static Club parseClub(Node node) {

		Club club = new Club();

		club.fromServer = true;
		club.clubId = (XmlBuilder.getInt2(node, "ClubID"));

		club.organizationGroupId = (XmlBuilder
				.getInt(node, "OrganizationGroupID", 0));

		club.organizationId = (XmlBuilder
				.getInt2(node, "OrganizationID"));

		club.name = (XmlBuilder.getString(node, "Name"));
		if (TextUtils.isEmpty(club.name)) {
			club.name = (XmlBuilder.getString(node, "ClubName"));
		}

		club.address = (XmlBuilder.getString(node, "Address"));
		club.address2 = (XmlBuilder.getString(node, "Address2"));
		club.address3 = (XmlBuilder.getString(node, "Address3"));

		club.postalCode = (XmlBuilder
				.getString(node, "PostalCode"));
		club.state = (XmlBuilder.getString(node, "State"));

		// contact and email
		club.contact = (XmlBuilder.getString(node, "Contact"));
		club.email = (XmlBuilder.getString(node, "Email"));

		club.website = (XmlBuilder.getString(node, "Website"));
		club.phone = (XmlBuilder.getString(node, "Phone"));
		club.phone2 = (XmlBuilder.getString(node, "Phone2"));
		club.phoneMobile = (XmlBuilder.getString(node,
				"PhoneMobile"));

		club.locationId = (XmlBuilder.getInt(node, "LocationID", 0));

		club.locationName = (XmlBuilder.getString(node,
				"LocationName"));

		club.countryCode = XmlBuilder.getString(node, "CountryCode");
		club.code = (XmlBuilder.getString(node, "Code"));
		if (TextUtils.isEmpty(club.code)) {
			club.code = XmlBuilder.getString(node, "ClubCode");
		}
		club.city = XmlBuilder.getString(node, "City");

		club.logoUrl = (XmlBuilder.getString(node, "LogoURL"));
		club.clubNumber = XmlBuilder.getString(node, "Number");
		// When no Number tag is present, the code is used as the club number, so equals and
		// getTitle can still identify the club.
		if (TextUtils.isEmpty(club.clubNumber)) {
			club.clubNumber = club.code;
		}
		club.externalLink = (XmlBuilder.getString(node,
				"ExternalLink"));

		club.teamCount = (XmlBuilder.getInt2(node, "TeamCount"));
		club.playerCount = (XmlBuilder.getInt2(node, "PlayerCount"));

		club.tournament = new TournamentSummary();
		club.tournament.setCode(XmlBuilder.getString(node,
				"TournamentCode"));
		club.tournament.setName(XmlBuilder.getString(node,
				"TournamentName"));

		// A failure while reading the coordinates is ignored; any coordinate not yet set stays 0,
		// which elsewhere means unknown.
		try {
			club.latitude = XmlBuilder.getFloat(node,
					"Latitude", 0.0f);

			club.longitude = XmlBuilder.getFloat(node,
					"Longitude", 0.0f);
		} catch (Exception ignored) {
		}
		return club;
	}

	/**
	 * Search for clubs
	 *
	 * @param st
	 * @return result, as an array of Clubs.
	 */
	public synchronized static ArrayList searchClubs(StatisticValue st) {
		return searchClubs(st.title, st.count, st.percentage, st.average,
				st.subtitle);
	}

	/**
	 * Search for clubs
	 *
	 * @param searchString
	 * @return result, as an array of Clubs.
	 */

	public synchronized static ArrayList searchClubs(
			String searchString) {
		return searchClubs(searchString, 0, 0.0f, 0.0f, null);
	}

	/**
	 * Searches clubs on the server. The distance filter is sent only when it is positive, the
	 * coordinates only when both are non-zero, and the postal code only when it is non-empty.
	 * Every parsed Club is added to the result in order. When the server reports more results, a
	 * localized prompt String is appended at the end, so callers must check each element's type.
	 * If the request fails, an empty list is returned. Being static synchronized, all searches run
	 * one at a time.
	 */
	public synchronized static ArrayList searchClubs(
			String searchString, int distance, double latitude, double longitude,
			String postCode) {
		ArrayList clubs = new ArrayList();

		SyncClient s = new SyncClient("ORGANIZATIONCLUBSEARCH");
		s.addLicense();
		s.addStringItem("SearchString", searchString);
		if (distance > 0) {
			s.addIntegerItem("MaxDistanceInKm", distance);
		}
		if (latitude != 0.0 && longitude != 0.0) {
			s.addDoubleItem("Latitude", latitude);
			s.addDoubleItem("Longitude", longitude);
		}
		if (!TextUtils.isEmpty(postCode)) {
			s.addStringItem("PostalCode", postCode);
		}

		int result = s.synchronize();
		if (result == 0) {
			Node rootNode = s.getRoot();

			Node groupNode = XmlBuilder.findGroup(rootNode, "Clubs");

			if (groupNode != null) {
				NodeList clubNodes = groupNode.getChildNodes();

				if (clubNodes != null) {
					for (int i = 0; i < clubNodes.getLength(); i++) {
						Node clubNode = clubNodes.item(i);
						Club club = parseClub(clubNode);
						clubs.add(club);
					}
				}
			}

			// Check if there are more results
			Node resultNode = XmlBuilder.findGroup(rootNode, "Result");

			if (resultNode != null) {
				boolean hasMoreResults = XmlBuilder.getBoolean(resultNode,
						"HasMoreResults");

				if (hasMoreResults) {
					Context appContext = ApplicationController.getAppContext();
					clubs.add(appContext.getString(R.string.refineSearchQuery));
				}
			}
		} else {
			Log.e("ClubClass", "Could not load players from sync");
		}
		s.release();
		return clubs;
	}

	/**
	 * A null date is mapped to the same earliest Date used as the field's default.
	 */
	@Override
	public Date getDate() {
		return this.lastUpdated == null ? new Date(Long.MIN_VALUE)
				: this.lastUpdated;
	}

	public void setOrganizationId(int value) {
		this.organizationId = value;
	}

	/**
	 * Copies each field from club when this object's field is missing (empty string, or an id,
	 * count or coordinate that is not set) or when overwrite is true. With overwrite set to false,
	 * a cached object keeps its known values and gains only what it lacked. The organization id,
	 * tournament, server flag, date, cached location and player lists are never touched.
	 */
	public void mergeFrom(Club club, boolean overwrite) {
		// clubId
		if (this.clubId <= 0 || overwrite) {
			this.clubId = club.clubId;
		}

		if (this.organizationGroupId <= 0 || overwrite) {
			this.organizationGroupId = club.organizationGroupId;
		}

		// name
		if (TextUtils.isEmpty(this.name) || overwrite) {
			this.name = club.name;
		}

		if (TextUtils.isEmpty(this.code) || overwrite) {
			this.code = club.code;
		}

		// countryCode
		if (TextUtils.isEmpty(this.countryCode) || overwrite) {
			this.countryCode = club.countryCode;
		}

		if (this.teamCount <= 0 || overwrite) {
			this.teamCount = club.teamCount;
		}

		if (this.playerCount <= 0 || overwrite) {
			this.playerCount = club.playerCount;
		}

		// city
		if (TextUtils.isEmpty(this.city) || overwrite) {
			this.city = club.city;
		}

		// externalLink
		if (TextUtils.isEmpty(this.externalLink) || overwrite) {
			this.externalLink = club.externalLink;
		}

		// address
		if (TextUtils.isEmpty(this.address) || overwrite) {
			this.address = club.address;
		}
		// address2
		if (TextUtils.isEmpty(this.address2) || overwrite) {
			this.address2 = club.address2;
		}
		// address3
		if (TextUtils.isEmpty(this.address3) || overwrite) {
			this.address3 = club.address3;
		}
		// postalCode
		if (TextUtils.isEmpty(this.postalCode) || overwrite) {
			this.postalCode = club.postalCode;
		}
		// state
		if (TextUtils.isEmpty(this.state) || overwrite) {
			this.state = club.state;
		}

		// contact
		if (TextUtils.isEmpty(this.contact) || overwrite) {
			this.contact = club.contact;
		}

		// phone
		if (TextUtils.isEmpty(this.phone) || overwrite) {
			this.phone = club.phone;
		}

		// phone2
		if (TextUtils.isEmpty(this.phone2) || overwrite) {
			this.phone2 = club.phone2;
		}

		// mobilePhone
		if (TextUtils.isEmpty(this.phoneMobile) || overwrite) {
			this.phoneMobile = club.phoneMobile;
		}

		// email
		if (TextUtils.isEmpty(this.email) || overwrite) {
			this.email = club.email;
		}

		// website
		if (TextUtils.isEmpty(this.website) || overwrite) {
			this.website = club.website;
		}

		// location id
		if (this.locationId <= 0 || overwrite) {
			this.locationId = club.locationId;
		}

		// location name
		if (TextUtils.isEmpty(this.locationName) || overwrite) {
			this.locationName = club.locationName;
		}

		// logo
		if (TextUtils.isEmpty(this.logoUrl) || overwrite) {
			this.logoUrl = club.logoUrl;
		}

		// coords
		if (this.latitude == 0 || overwrite) {
			this.latitude = club.latitude;
		}

		if (this.longitude == 0 || overwrite) {
			this.longitude = club.longitude;
		}

		if (TextUtils.isEmpty(this.clubNumber) || overwrite) {
			this.clubNumber = club.clubNumber;
		}
	}

	public void setTournament(TournamentSummary tournament) {
		this.tournament = tournament;
	}

	public void setFromServer(Boolean fromServer) {
		this.fromServer = fromServer;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	/**
	 * Builds a key from the same identity rule as equals. For example, organization 5 with group
	 * 12 gives "5_groupid_12", and organization 5 with no group but club number "A1" gives
	 * "5_nr_A1". It returns null when the organizationId field is not positive or neither key is
	 * available.
	 */
	@Override
	public String getTitle() {
		if (this.organizationId > 0) {
			if (this.organizationGroupId > 0) {
				return organizationId + "_groupid_" + organizationGroupId;
			} else if (!TextUtils.isEmpty(this.clubNumber)) {
				return organizationId + "_nr_" + clubNumber;
			}
		}
		return null;
	}


	@Override
	public int getViewType() {
		// The same constant is returned for every club.
		return 4;
	}

	public int getClubId() {
		return clubId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Requests the league teams for this club number; it passes 300 as the cache max age and adds
	 * the tournament type filter only when the settings hold a value of 0 or more. Each parsed
	 * ClubTeam is linked back to this club. On failure the error is logged and an empty list is
	 * returned. The request blocks, so it is run from a background task.
	 */
	public ArrayList loadLeagueTeams() {
		synchronized (this) {
			ArrayList teams = new ArrayList();
			SyncClient s = new SyncClient("ORGANIZATIONCLUBLEAGUETEAMS");
			s.addLicense();
			s.setCacheMaxAge(300);
			s.addStringItem("ClubNumber", this.clubNumber);
			if (ApplicationController.getSettings().getTournamentTypeFilter() >= 0) {
				s.addIntegerItem("TournamentTypeIDFilter", ApplicationController.getSettings()
						.getTournamentTypeFilter());
			}

			int result = s.synchronize();
			if (result == 0) {

				Node rootNode = s.getRoot();

				Node groupNode = XmlBuilder.findGroup(rootNode, "Teams");
				if (groupNode != null) {

					NodeList teamNodes = groupNode.getChildNodes();

					if (teamNodes != null) {

						for (int i = 0; i < teamNodes.getLength(); i++) {
							Node teamNode = teamNodes.item(i);
							ClubTeam clubTeam = ClubTeam.fromXml(teamNode);
							clubTeam.setClub(this);
							teams.add(clubTeam);
						}
					}
				}
			} else {
				Log.e("ClubClass", "Could not load Club league teams");
			}
			s.release();
			return teams;
		}
	}

	/**
	 * Works like loadLeagueTeams but returns TournamentSummary objects, and it also sends the
	 * organization id when that field is positive.
	 */
	public ArrayList loadTournaments() {
		synchronized (this) {

			ArrayList tournaments = new ArrayList();

			SyncClient sc = new SyncClient("ORGANIZATIONCLUBTOURNAMENTS");
			sc.addLicense();
			sc.addStringItem("ClubNumber", this.clubNumber);

			if (this.organizationId > 0) {
				sc.addIntegerItem("OrganizationID", this.organizationId);
			}

			if (ApplicationController.getSettings().getTournamentTypeFilter() >= 0) {
				sc.addIntegerItem("TournamentTypeIDFilter", ApplicationController.getSettings()
						.getTournamentTypeFilter());

			}

			int result = sc.synchronize();
			if (result == 0) {

				Node rootNode = sc.getRoot();

				Node groupNode = XmlBuilder.findGroup(rootNode, "Tournaments");
				if (groupNode != null) {

					NodeList tournamentNodes = groupNode.getChildNodes();

					if (tournamentNodes != null) {

						for (int i = 0; i < tournamentNodes.getLength(); i++) {
							Node tournamentNode = tournamentNodes.item(i);
							TournamentSummary tournament = TournamentSummary
									.fromXml(tournamentNode);
							tournaments.add(tournament);
						}
					}
				}
			} else {
				Log.e("ClubClass", "Could not load Club Tournaments");
			}
			sc.release();
			return tournaments;
		}
	}

	/**
	 * The empty list is assigned before loading, so if the load finds no Female group the list
	 * stays empty and later calls do not send the request again.
	 */
	public ArrayList<Player> getFemalePlayers() {
		if (femalePlayers == null) {
			femalePlayers = new ArrayList();
			loadPlayers();
		}
		return femalePlayers;
	}

	/**
	 * The Location2 is built from the address and contact fields on the first call and then
	 * cached, so later changes such as a mergeFrom are not reflected in the object it returns.
	 */
	public Location2 getLocation() {
		if (location == null) {
			location = new Location2();
			location.setName(name);
			location.setAddress(address);
			location.setAddress2(address2);
			location.setAddress3(address3);
			location.setPostalCode(postalCode);
			location.setCity(city);
			location.setNoOp(countryCode);
			location.setPhone(phone);
			location.setEmail(email);
			location.setWebsite(website);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
		}
		return location;
	}

	public ArrayList<Player> getMalePlayers() {
		if (malePlayers == null) {
			malePlayers = new ArrayList();
			loadPlayers();
		}
		return malePlayers;
	}

	public String getClubNumber() {
		return clubNumber;
	}

	public int getOrganizationGroupId() {
		return organizationGroupId;
	}

	/**
	 * When the field is 0, the attached tournament's organization id is used; equals and getTitle
	 * read the field directly and do not use this fallback.
	 */
	public int getOrganizationId() {
		if (organizationId == 0 && tournament != null) {
			return tournament.getOrganizationId();
		}
		return organizationId;
	}

	public TournamentSummary getTournament() {
		return this.tournament;
	}

	public Boolean getFromServer() {
		return fromServer;
	}

	/**
	 * Returns false when nobody is logged in; otherwise it asks the logged-in user's favourites,
	 * which compare by that user's own rule.
	 */
	public boolean isFavourite() {
		ApplicationController app = (ApplicationController) ApplicationController
				.getAppContext();
		if (app.isLoggedIn()) {
			return app.getLoginUser().isFavouriteClub(this);
		} else {
			return false;
		}
	}
}
