/*
 * Holds one tournament's summary, built from an XML node by fromXml and shown in lists by
 * getListView, which inflates or reuses a row, caches its views in the row tag and calls bindItem
 * to fill them. bindItem reads app-wide settings for units and single-country mode, and loadLogo
 * fetches the logo with Glide. Being Serializable, a summary can be stored in intent extras and
 * bundles. Its getters supply contact, location, event and settings data to other screens.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.telbeza.common.AppUtils;
import com.telbeza.common.XmlBuilder;
import com.telbeza.location.Location2;
import com.telbeza.ranking.Ranking;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DateHolder;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;
import com.telbeza.tournament.draw.Flags;
import app.country.Country;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentSummary implements Serializable, ViewTypeProvider {
	private String name;

	private String code;
	private Boolean isLeague;
	private Date startDate;
	private Date endDate;
	private Date startDateUtc;
	private String logoUrl;
	private Boolean livescoreEnabled;
	private Boolean showCountryFlags;
	private String country;
	private String city;
	private String postalCode;
	private String address1;
	private String address2;
	private String address3;
	private String email;
	private String website;
	private String clubName;
	private String phone;
	private Float latitude;
	private Float longitude;
	private Date entryDeadline;
	private boolean hasOnlineEntry;
	private String onlineEntryUrl;
	private String tournamentInfo;
	/**
	 * Display text, already converted to the unit set when fromXml ran; empty when no positive
	 * distance was given.
	 */
	private String distance;
	private String regulations;
	private Date lastUpdated;
	/**
	 * Callers set this so that bindItem shows the last-updated line; lastUpdated must also be
	 * non-null.
	 */
	public boolean showLastUpdated;
	private ArrayList events;
	private ArrayList draws;
	private ArrayList days;
	private ArrayList entries;
	private String ageGroupList;
	private String gradingIdList;
	private int sportId;
	private int organizationId;
	private int tournamentTypeId;
	private Boolean isPublished;
	private boolean userFavourite;
	private int playerId;
	/**
	 * fromXml copies only two settings flags here; getSettings never hands out null.
	 */
	private Flags settings;
	private ArrayList countries;

	/**
	 * Each list starts as a new empty list and most strings start empty, so a summary built
	 * directly can be bound and listed without null checks on those fields.
	 */
	public TournamentSummary() {
		super();
		showLastUpdated = false;
		isPublished = false;
		name = "";
		code = "";
		isLeague = false;
		startDate = null;
		endDate = null;
		logoUrl = "";
		livescoreEnabled = false;
		showCountryFlags = true;
		country = "";
		city = "";
		postalCode = "";
		address1 = "";
		address2 = "";
		address3 = "";
		country = "";
		email = "";
		website = "";
		clubName = "";
		phone = "";
		latitude = 0.0f;
		longitude = 0.0f;
		hasOnlineEntry = false;
		userFavourite = false;
		distance = "";
		entryDeadline = new Date(0L);
		ageGroupList = "";
		gradingIdList = "";
		tournamentInfo = "";
		regulations = "";
		lastUpdated = null;
		// -1 means no sport; getScoreDisplayMode then returns -1.
		sportId = -1;
		tournamentTypeId = 0;
		playerId = -1;
		countries = new ArrayList();
		days = new ArrayList();
		entries = new ArrayList();
		events = new ArrayList();
		draws = new ArrayList();
		settings = new Flags();
	}

	public TournamentRowViews bindItem(View convertView,
			TournamentRowViews views) {
		Context ctx = ApplicationController.getAppContext();

		// All texts are cleared first because rows are reused, so values from a tournament bound
		// earlier never remain when this one lacks them.
		views.titleView.setText("");
		views.subtitleView.setText("");
		views.scoreView.setText("");
		views.statusView.setText("");
		views.countView.setText("");
		views.scoreView.setCompoundDrawables(null, null, null, null);

		loadLogo(views.iconView);

		if (name != null)
			views.titleView.setText(name);
		if (clubName != null)
			views.subtitleView.setText(clubName);
		if (getCity() != null)
			views.scoreView.setText(getCity());
		if (!TextUtils.isEmpty(distance)) {
			// Only the unit label follows the current setting; the number itself was converted
			// when fromXml ran.
			if (ApplicationController.getSettings().getUsesMetricUnits())
				views.statusView.setText("(" + distance
						+ " km)");
			else
				views.statusView.setText("(" + distance
						+ " mi)");
		}
		if (startDate != null && endDate != null) {
			String formattedStartDate = AppUtils.formatLongDate(startDate);
			String formattedEndDate = AppUtils.formatLongDate(endDate);
			// Dates are compared as formatted text, so a tournament starting and ending on the
			// same shown day gets one date; otherwise the row shows start, the localized word for
			// to, and end.
			if (formattedStartDate.equalsIgnoreCase(formattedEndDate))
				views.countView
						.setText(AppUtils.formatLongDate(startDate));
			else
				views.countView.setText(formattedStartDate + " " + ctx.getString(R.string.to) + " "
						+ formattedEndDate);
		}

		// The flag and the country name are resources named after the lowercased code, e.g. NL
		// looks up drawable and string nl; getIdentifier returns 0 when one is missing, so an
		// unknown code adds nothing.
		if (country != null
				&& !ApplicationController.getSettings().isSingleCountryApp()) {
			int resId = convertView.getResources().getIdentifier(
					country.toLowerCase(Locale.US), "drawable",
					ctx.getPackageName());
			if (resId > 0) {
				try {
					Drawable drawable = ctx.getResources().getDrawable(resId);
					if (drawable != null) {
						// setCompoundDrawables draws with the drawable's existing bounds, so the
						// flag is given a 32 by 32 pixel box first.
						drawable.setBounds(0, 0, 32, 32);
					}
					views.scoreView.setCompoundDrawables(drawable, null, null,
							null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			int resId2 = ctx.getResources().getIdentifier(
					country.toLowerCase(Locale.US), "string",
					ctx.getPackageName());
			if (resId2 > 0) {
				views.scoreView.setText(views.scoreView.getText() + ", "
						+ ctx.getString(resId2));
			}
		}
		// Otherwise the line is hidden, so a reused row never keeps an earlier timestamp.
		if (showLastUpdated && lastUpdated != null) {
			views.detailView.setVisibility(View.VISIBLE);
			views.detailView.setText(ctx.getString(R.string.lastupdated) + ": "
					+ AppUtils.formatDateTime(lastUpdated));
		} else {
			views.detailView.setVisibility(View.GONE);
		}

		return views;
	}

	public boolean isUpcoming() {
		// A missing UTC start counts as upcoming; otherwise only a compareDates result of exactly
		// -1 against the current time gives true.
		if (startDateUtc == null)
			return true;

		int result = AppUtils.compareDates(startDateUtc, new Date());
		if (result == -1)
			return true;
		else
			return false;
	}

	public static TournamentSummary fromXml(Node xml) {
		// Starts from the constructor's defaults and overwrites most fields; entries, draws,
		// isPublished and showLastUpdated keep their default values.
		TournamentSummary summary = new TournamentSummary();
		summary.name = XmlBuilder.getString(xml, "Name");
		// Falls back to TournamentName when Name is missing or empty.
		if (TextUtils.isEmpty(summary.name))
			summary.name = XmlBuilder.getString(xml, "TournamentName");
		summary.code = XmlBuilder.getString(xml, "TournamentCode");
		summary.isLeague = XmlBuilder.getBoolean(xml, "IsLeague");
		summary.tournamentTypeId = XmlBuilder.getInt2(xml, "TournamentTypeID");
		summary.clubName = XmlBuilder.getString(xml, "ClubName");
		summary.startDate = XmlBuilder.getDate(xml, "StartDate");
		summary.endDate = XmlBuilder.getDate(xml, "EndDate");
		summary.startDateUtc = XmlBuilder.getDate(xml, "StartDateUTC");
		Date endDateUtc = XmlBuilder.getDate(xml, "EndDateUTC");
		summary.country = XmlBuilder.getString(xml, "Country");
		summary.city = XmlBuilder.getString(xml, "City");
		summary.logoUrl = XmlBuilder.getString(xml, "LogoURL");
		summary.livescoreEnabled = XmlBuilder.getBoolean(xml,
				"LivescoreEnabled", false);
		// Live scoring counts as enabled when either LivescoreEnabled or HasLiveScore is true.
		if (!summary.livescoreEnabled)
			summary.livescoreEnabled = XmlBuilder.getBoolean(xml,
					"HasLiveScore", false);
		summary.latitude = XmlBuilder.getFloat(xml, "Latitude", 0.0f);
		summary.longitude = XmlBuilder.getFloat(xml, "Longitude", 0.0f);
		summary.ageGroupList = XmlBuilder.getString(xml, "AgeGroupList");
		summary.gradingIdList = XmlBuilder.getString(xml, "GradingIDList");
		summary.showCountryFlags = XmlBuilder.getBoolean(xml,
				"ShowCountryFlags");
		summary.postalCode = XmlBuilder.getString(xml, "PostalCode");
		summary.address1 = XmlBuilder.getString(xml, "Address1");
		summary.address2 = XmlBuilder.getString(xml, "Address2");
		summary.address3 = XmlBuilder.getString(xml, "Address3");
		summary.email = XmlBuilder.getString(xml, "Email");
		summary.website = XmlBuilder.getString(xml, "Website");
		String fax = XmlBuilder.getString(xml, "Fax");
		summary.phone = XmlBuilder.getString(xml, "Phone");
		summary.entryDeadline = XmlBuilder.getDate(xml, "EntryDeadline");
		summary.hasOnlineEntry = XmlBuilder.getBoolean(xml, "HasOnlineEntry");
		summary.onlineEntryUrl = XmlBuilder.getString(xml, "OnlineEntryUrl");
		summary.tournamentInfo = XmlBuilder.getString(xml, "TournamentInfo");
		summary.regulations = XmlBuilder.getString(xml, "Regulations");
		summary.lastUpdated = XmlBuilder.getDate(xml, "LastUpdated");
		// Stored as display text: in metric, 12.34 km becomes 12.3; in miles it is divided by
		// 1.609344, so 16.09344 km becomes 10, since #.# drops a trailing zero. A non-positive
		// value or a formatting exception leaves it empty.
		double distanceKm = XmlBuilder.getFloat(xml, "DistanceKM");
		if (distanceKm > 0) {
			try {
				DecimalFormat df;
				double newDistance = distanceKm;
				if (ApplicationController.getSettings().getUsesMetricUnits())
					df = new DecimalFormat("#.#");
				else {
					df = new DecimalFormat("#.#");
					// kilometres to miles
					newDistance = distanceKm / 1.609344;
				}

				summary.distance = df.format(newDistance);
			} catch (Exception ex) {
			}
		} else {
			summary.distance = "";
		}

		summary.sportId = XmlBuilder.getInt(xml, "sportID", -1);
		summary.playerId = XmlBuilder.getInt2(xml, "TournamentPlayerID");
		summary.userFavourite = XmlBuilder.getBoolean(xml, "IsUserFavourite",
				false);
		summary.organizationId = XmlBuilder.getInt2(xml, "OrganizationID");

		// Countries
		summary.countries = new ArrayList();
		// Each non-null child of the Countries group becomes a Country whose name holds the
		// child's Code value.
		Node parent = XmlBuilder.findGroup(xml, "Countries");
		if (parent != null) {
			NodeList nodes = parent.getChildNodes();
			if (nodes != null)
				for (int i = 0; i < nodes.getLength(); ++i) {
					Node node = nodes.item(i);
					if (node != null) {
						Country country = new Country();
						country.setName(XmlBuilder.getString(node, "Code"));
						summary.countries.add(country);
					}
				}
		}

		// Days
		summary.days = new ArrayList();
		parent = XmlBuilder.findGroup(xml, "Days");
		if (parent != null) {
			NodeList nodes = parent.getChildNodes();
			if (nodes != null)
				for (int i = 0; i < nodes.getLength(); ++i) {
					Node node = nodes.item(i);
					if (node != null) {
						// Each child of Days becomes a DateHolder set to that child's StartDay
						// date.
						DateHolder day = new DateHolder();
						day.setDate(XmlBuilder.getDate(node, "StartDay"));
						summary.days.add(day);
					}
				}
		}

		// Events
		summary.events = new ArrayList();
		parent = XmlBuilder.findGroup(xml, "Events");
		if (parent != null) {
			NodeList nodes = parent.getChildNodes();
			if (nodes != null)
				for (int i = 0; i < nodes.getLength(); ++i) {
					Node node = nodes.item(i);
					if (node != null) {
						// Event.fromXml parses each child of Events, keeping the order of the
						// group.
						Event event = Event.fromXml(node);
						summary.events.add(event);
					}
				}
		}

		// Settings
		Node settingsNode = XmlBuilder.findGroup(xml, "Settings");
		if (settingsNode != null) {
			// Only club selection and the hidden clubs tab are copied; without a Settings group
			// the default Flags from the constructor stays.
			Flags settings = new Flags();
			settings.clubSelectionEnabled = XmlBuilder.getBoolean(settingsNode,
					"ORS_AllowClubSelectionForAddingPlayers");
			settings.hideClubs = XmlBuilder.getBoolean(settingsNode,
					"OSTS_Tabs_LP_HideClubsTab");
			boolean displayOnlyStartTimes = XmlBuilder.getBoolean(settingsNode,
					"TSM_DisplayOnlyStartTimes");
			summary.settings = settings;
		}
		return summary;
	}

	public static View getListView(View convertView, ViewGroup parent,
			TournamentSummary tournament, LayoutInflater inflater) {
		TournamentRowViews views = null;
		// A recycled view is reused only when its tag holds a TournamentRowViews; any other view
		// is replaced by a newly inflated row.
		if (convertView == null || convertView.getTag() == null
				|| convertView.getTag().getClass() != TournamentRowViews.class) {
			convertView = inflater.inflate(R.layout.list_tournament_item,
					parent, false);
			views = new TournamentRowViews();
			RelativeLayout bar = (RelativeLayout) convertView
					.findViewById(R.id.tournamentbar);
			views.titleView = (TextView) convertView
					.findViewById(R.id.TournamentBarTitle);
			views.subtitleView = (TextView) convertView
					.findViewById(R.id.TournamentBarClub);
			views.scoreView = (TextView) convertView
					.findViewById(R.id.TournamentBarCity);
			views.statusView = (TextView) convertView
					.findViewById(R.id.TournamentBarDistance);
			views.countView = (TextView) convertView
					.findViewById(R.id.TournamentBarDate);
			views.iconView = (ImageView) convertView
					.findViewById(R.id.tournamentbar_logo);
			views.detailView = (TextView)convertView.findViewById(R.id.TournamentLastUpdated);
			convertView.setTag(views);
		}
		// views is null when a row is reused, so the holder then comes from the tag.
		tournament.bindItem(convertView, views != null ? views
				: (TournamentRowViews) convertView.getTag());
		// When the licenseID string equals this fixed value, the club line is hidden and an age
		// group and grading line appears, e.g. U12 and G3 give U12 - G3; with grading only, the
		// text starts with the dash.
		if (convertView.getContext().getString(R.string.licenseID)
				.equalsIgnoreCase("4926514")) {
			((TextView) convertView.findViewById(R.id.TournamentBarClub))
					.setVisibility(View.INVISIBLE);
			TextView ageGroupList = (TextView) convertView
					.findViewById(R.id.TournamentAgeGroupList);
			ageGroupList.setVisibility(View.VISIBLE);
			ageGroupList.setText("");
			if (tournament.ageGroupList != null
					&& tournament.ageGroupList.length() > 0) {
				ageGroupList.setText(tournament.ageGroupList);
			}
			if (tournament.gradingIdList != null
					&& tournament.gradingIdList.length() > 0) {
				ageGroupList.setText(ageGroupList.getText() + " - "
						+ tournament.gradingIdList);
			}
		}
		return convertView;
	}

	public void loadLogo(ImageView imageView) {
		RequestBuilder<Drawable> builder;
		// With a URL, the bundled tournament logo is the placeholder; without one, it is loaded
		// itself. into() replaces any earlier request on the same ImageView, so a reused row never
		// shows another tournament's logo.
		if (!TextUtils.isEmpty(logoUrl)) {
			builder = Glide.with(imageView.getContext()).load(logoUrl);
			builder.apply(new RequestOptions().placeholder(R.drawable.tournamentlogo));
		} else {
			builder = Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.tournamentlogo));
		}
		builder.into(imageView);
	}

	public static boolean isVisibleFor(TournamentSummary summary, Ranking ranking) {
		// && binds tighter than ||, so the result is false only when summary is non-null with
		// showCountryFlags false and ranking is null.
		if (summary != null && summary.showCountryFlags
				|| (ranking != null)
				|| (summary == null && ranking == null))
			return true;
		return false;
	}

	public static ArrayList withCode(ArrayList tournaments) {
		ArrayList filteredTournaments = new ArrayList();
		// Keeps, in order, the elements whose class is exactly TournamentSummary and whose code is
		// non-empty; subclasses and other objects are dropped.
		for (Object obj : tournaments) {
			if (obj.getClass() == TournamentSummary.class) {
				TournamentSummary summary = (TournamentSummary) obj;
				if (!TextUtils.isEmpty(summary.code))
					filteredTournaments.add(summary);
			}
		}
		return filteredTournaments;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public Float getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPostalCode() {
		// Returns empty text instead of null, as getCity does.
		if (postalCode == null)
			return "";
		return postalCode;
	}

	public String getRegulations() {
		return regulations;
	}

	public void clearEntries() {
		// Replaces the list instead of clearing it, so a list taken from getEntries earlier keeps
		// its contents; clearDraws empties the shared list in place.
		entries = new ArrayList();
	}

	public String getAddress() {
		// Joins the non-empty lines with newlines; if only address2 and address3 are set, the
		// result begins with a newline.
		String address = "";
		if (!TextUtils.isEmpty(address1))
			address += address1;
		if (!TextUtils.isEmpty(address2))
			address += "\n" + address2;
		if (!TextUtils.isEmpty(address3))
			address += "\n" + address3;
		return address;
	}

	public Date getStartDate() {
		return startDate;
	}

	public String getTournamentInfo() {
		return tournamentInfo;
	}

	public int getPlayerId() {
		return playerId;
	}

	public String getWebsite() {
		return website;
	}

	public void setPublished(Boolean published) {
		this.isPublished = published;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setUserFavourite(boolean userFavourite) {
		this.userFavourite = userFavourite;
	}

	public void setLeague(Boolean isLeague) {
		this.isLeague = isLeague;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public int getViewType() {
		return 2;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getCity() {
		if (city == null)
			return "";
		return city;
	}

	public String getClubName() {
		return clubName;
	}

	public String getCode() {
		return code;
	}

	public String getCountry() {
		return country;
	}

	public Location2 toLocation() {
		Location2 location = new Location2();
		// Named after the club, or after the tournament when clubName is empty.
		location.setName(TextUtils.isEmpty(clubName) ? name : clubName);
		location.setAddress(address1);
		location.setAddress2(address2);
		location.setAddress2(address3);
		location.setPostalCode(postalCode);
		location.setCity(city);
		location.setPhone(phone);
		location.setEmail(email);
		location.setWebsite(website);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		return location;
	}

	public ArrayList<DateHolder> getDays() {
		return days;
	}

	public ArrayList getEntries() {
		return entries;
	}

	public String getEmail() {
		return email;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Date getEntryDeadline() {
		return entryDeadline;
	}

	public ArrayList getDraws() {
		return draws;
	}

	public void clearDraws() {
		draws.clear();
	}

	/**
	 * Display mode for this tournament's sport, derived as AppSettings does; -1 without a sport.
	 */
	public int getScoreDisplayMode() {
		if (sportId < 0)
			return -1;
		// Sport id 0 maps to 5 and any other non-negative id to 0.
		return sportId != 0 ? 0 : 5;
	}

	public ArrayList getEvents() {
		return events;
	}

	public String getOnlineEntryUrl() {
		return onlineEntryUrl;
	}

	public int getOrganizationId() {
		return organizationId;
	}

	public int getSportId() {
		return sportId;
	}

	public Flags getSettings() {
		// A null value is replaced by a default Flags that is kept for later calls.
		if (settings == null)
			settings = new Flags();

		return settings;
	}

	public int getTournamentTypeId() {
		return tournamentTypeId;
	}

	public Boolean isLivescoreEnabled() {
		return livescoreEnabled;
	}

	public boolean hasOnlineEntry() {
		return hasOnlineEntry;
	}

	public Boolean isPublished() {
		return isPublished;
	}

	public Boolean isLeague() {
		return isLeague;
	}

	public boolean isUserFavourite() {
		// The stored flag counts only while a user is logged in; otherwise the result is false,
		// whatever the XML said.
		if (((ApplicationController) ApplicationController.getAppContext()).isLoggedIn())
			return userFavourite;
		else
			return false;
	}

	public Float getLatitude() {
		return latitude;
	}
}
