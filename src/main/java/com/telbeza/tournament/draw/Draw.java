/*
 * Models one tournament draw, built from server XML by fromXml, and renders it into three kinds of
 * list rows: plain draw, favourite and subscription. Each row builder reuses a recycled row only
 * when its tag is the matching holder type. The tournament code and draw id together identify a
 * draw: isSameDraw compares them, and subscribing, the subscription checks and the match download
 * all need both. Matches are downloaded once per instance and cached under the instance lock,
 * while league standings come from a static call that needs no instance. Subscription state lives
 * in the logged-in user held by the application controller, and subscribe updates it after a
 * successful request.
 */
package com.telbeza.tournament.draw;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.IconFont;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

public class Draw implements Serializable, ViewTypeProvider {

	/**
	 * Server draw id; 0 means none was found, and a value of 0 or less turns off identity checks
	 * and subscribing.
	 */
	private int drawId;
	private String eventName;
	private String drawName;
	private String schemaSize;
	private String schemaType;

	private Boolean qualification;
	/**
	 * Set only when the source XML carried a tournament code, or through setTournament; while
	 * null, matching, subscribing and the match download all do nothing.
	 */
	private TournamentSummary tournament;
	
	/**
	 * Builds a favourite-list row. The title reads the localized draw label, a colon and a
	 * newline, then the draw name, so an empty name leaves just the label. The text shows the
	 * tournament name or is cleared. The icon is set only when a new row is inflated, so recycled
	 * rows keep theirs.
	 */
	public static View getFavouriteView(View convertView, ViewGroup parent, Draw draw, LayoutInflater inflater) {
		
		FavouriteItemHolder holder = null;

		// A row is reused only when its tag is exactly a FavouriteItemHolder; a row built for
		// another holder type is replaced by a fresh inflation.
		if( convertView == null || convertView.getTag().getClass() != FavouriteItemHolder.class ) {

            convertView = inflater.inflate(R.layout.list_favourite_item_new, parent, false);

			TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
			TextView txtText = (TextView) convertView.findViewById(R.id.text);
			ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
			holder = new FavouriteItemHolder();
			holder.logo = logo;
			holder.title = txtTitle;
			holder.text = txtText;
			holder.logo.setImageDrawable(new TextDrawable(IconFont.digit8, 70 ,convertView.getResources().getColor(R.color.rootbuttonIcon)));
			
			convertView.setTag(holder);
		}

		// Only a reused row reaches here with no holder, so its tag supplies it.
		if( holder == null ) {
			holder = (FavouriteItemHolder)convertView.getTag();
		}

        String summary = new StringBuilder(convertView.getContext().getString(R.string.draw)
                + ":\n").append(TextUtils.isEmpty(draw.drawName) ? "" : draw.drawName).toString();
		holder.title.setText(summary);

		TournamentSummary tourn = draw.tournament;
		if( tourn != null && !TextUtils.isEmpty(tourn.getName())) {
			holder.text.setText(draw.tournament.getName());
		} else {
			// Clearing the text keeps a recycled row from showing an earlier tournament name.
			holder.text.setText("");
		}
		return convertView;
	}
	
	/**
	 * Builds a subscription-list row with the draw and tournament names. When the user is logged
	 * in, the delete icon carries this draw as its tag, so the click listener knows which
	 * subscription to remove; when logged out, the icon is hidden.
	 */
	public static View getSubscriptionView(View convertView, ViewGroup parent, Draw draw, LayoutInflater inflater) {

		DrawSubscriptionHolder holder = null;

		if( convertView == null || convertView.getTag().getClass() != DrawSubscriptionHolder.class ) {

			convertView = inflater.inflate(R.layout.list_draw_subscription_item, parent, false);

			TextView txtBtnDelete = (TextView) convertView.findViewById(R.id.txtBtnDelete);
			TextView txtDrawName = (TextView) convertView.findViewById(R.id.txtDrawName);
			TextView txtTournamentName = (TextView) convertView.findViewById(R.id.txtTournamentName);

			// The delete control is a text view drawn with the icon font, so it shows a glyph
			// instead of a word.
			txtBtnDelete.setTypeface(IconFont.loadIconTypeface());
			txtBtnDelete.setText(IconFont.letterK);
			txtBtnDelete.setEnabled(true);

			holder = new DrawSubscriptionHolder();
			holder.deleteButton = txtBtnDelete;
			holder.drawName = txtDrawName;
			holder.tournamentName = txtTournamentName;

			convertView.setTag(holder);
		}

		if( holder == null ) {
			holder = (DrawSubscriptionHolder)convertView.getTag();
		}
		
		holder.drawName.setText(draw.drawName);
		TournamentSummary tourn = draw.tournament;
		if( tourn != null ) {
			holder.tournamentName.setText(tourn.getName());
		} else {
			holder.tournamentName.setText("");
		}

		ApplicationController controller = (ApplicationController)ApplicationController.getAppContext();
		if( controller.isLoggedIn() ) {

			holder.deleteButton.setTag(draw);
			holder.deleteButton.setOnClickListener( new SubscriptionClickListener() );
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		
		return convertView;
	
	}
	
	/**
	 * Builds a plain draw row: the display name, then schema type and size each prefixed with a
	 * localized label, and the qualification label only for qualification draws. Unlike the other
	 * row builders, this one also inflates a new row when the tag is null.
	 */
	public static View getDrawView(View convertView, ViewGroup parent, Draw draw, LayoutInflater inflater) {
		
		DrawItemHolder holder = null;

		if( convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != DrawItemHolder.class ) {

            convertView = inflater.inflate(R.layout.list_draw_item, parent, false);

			TextView txtName = (TextView) convertView.findViewById(R.id.name);
			TextView txtType = (TextView) convertView.findViewById(R.id.type);
			TextView txtQual = (TextView) convertView.findViewById(R.id.qualification);
			TextView txtSize = (TextView) convertView.findViewById(R.id.size);
			holder = new DrawItemHolder();
			holder.name = txtName;
			holder.type = txtType;
			holder.qualification = txtQual;
			holder.size = txtSize;
			
			convertView.setTag(holder);
		}

		if( holder == null ) {
			holder = (DrawItemHolder)convertView.getTag();
		}
		
		String dn = draw.getDisplayName();
		holder.name.setText(dn);
        holder.type.setText(convertView.getContext().getString(R.string.type) + ": " + draw.schemaType);

        holder.qualification.setText(draw.qualification ? convertView.getContext().getString(R.string.qualification) : "");
        holder.size.setText(convertView.getContext().getString(R.string.size) + ": " + draw.schemaSize);
		return convertView;
	
	}
	
	/**
	 * Filled lazily by getDrawMatches2 and then kept for the life of this instance; guarded by
	 * this object's lock.
	 */
	private ArrayList matches;

	/**
	 * Returns the draw's matches, downloading them on the first call while holding the instance
	 * lock, so concurrent callers share one request and one list. The list is assigned before the
	 * request, so a missing tournament code or a failed download leaves an empty list that later
	 * calls return without asking again.
	 */
	public ArrayList getDrawMatches2() {

		synchronized(this) {
			if( matches == null ) {

                matches = new ArrayList<TeamMatch>();
                TournamentSummary t = tournament;
                if (t == null || TextUtils.isEmpty(t.getCode())) {
                    Log.e("DrawClass", "getDrawMatches() -> tournament or tournamentCode is null");
                } else {

                    SyncClient sync = new SyncClient("DOWNLOADTOURNAMENTDRAWMATCHES_NEW");
                    sync.addLicense();
                    sync.setCacheMaxAge(300);
                    sync.addStringItem("TournamentCode", t.getCode());
                    sync.addIntegerItem("DrawID", drawId);
                    sync.addStringItem("LCID", ApplicationController.getAppContext().getString(R.string.LCID));
                    sync.addIntegerItem("SportID", ApplicationController.getSettings().getSortOrder());
                    sync.addBooleanItem("IsLeague", t.isLeague());
                    // A synchronize result of 0 counts as success; each child of the returned
                    // group is parsed as one match, with the tournament's league flag passed
                    // through.
                    if (sync.synchronize() == 0) {

                        Node group = sync.getGroup();
                        if (group != null) {
                            NodeList nodes = group.getChildNodes();
                            for (int i = 0; i < nodes.getLength(); i++) {
                                TeamMatch tm = TeamMatch.fromXml(nodes.item(i), t.isLeague());
                                matches.add(tm);
                            }
                        }
                    }
                }
			}
			return matches; 
		}
	}
	
    /**
     * Combines event and draw names. Event "Mixed" with draw "Main" gives "Mixed - Main". A draw
     * name equal to the event name ignoring case, or an empty one, gives just the event. With no
     * event the result is the draw name, and with neither it is an empty string.
     */
    public String getDisplayName() {

        if( !TextUtils.isEmpty(eventName) ) {

            if( eventName.equalsIgnoreCase(drawName) || TextUtils.isEmpty(drawName) ) {
                return eventName;
            } else {
                return eventName + " - " + drawName;
            }

        } else if( !TextUtils.isEmpty(drawName) ) {
            return drawName;
        } else {
            return "";
        }
    }

	/**
	 * Parses one draw element. A missing numeric id defaults to 0, so a node without DrawID, or
	 * with 0, falls back to XTPID; if both are absent the id stays 0. A tournament summary with
	 * code and name is attached only when TournamentCode is non-empty.
	 */
	public static Draw fromXml(Node node) {
		
		Draw draw = new Draw();

		draw.drawId = XmlBuilder.getInt(node, "DrawID", 0);
		
		if( draw.drawId == 0 ) {
			draw.drawId = XmlBuilder.getInt(node, "XTPID", 0);
		}
		
		draw.eventName = XmlBuilder.getString(node, "EventName");
		
		draw.drawName = XmlBuilder.getString(node, "DrawName");
		if( TextUtils.isEmpty(draw.drawName) ) {
			// fall back to the Name field when DrawName is missing
			draw.drawName = XmlBuilder.getString(node, "Name");
		}

		XmlBuilder.getBoolean(node, "IsElimination");
		
		draw.schemaSize = XmlBuilder.getString(node, "SchemaSize");
		draw.setSchemaType(XmlBuilder.getString(node, "SchemaType"));
		draw.qualification = XmlBuilder.getBoolean(node, "Qualification");
		XmlBuilder.getString(node, "Consoltation");
		
		String tc = XmlBuilder.getString(node, "TournamentCode");
		if( !TextUtils.isEmpty(tc) ) { 
			draw.tournament = new TournamentSummary();
			draw.tournament.setCode(tc);
			draw.tournament.setName(XmlBuilder.getString(node, "TournamentName"));
		}
		
		return draw;
	}
	
	/**
	 * Two draws match when this draw has a tournament code and a positive id, the other has a
	 * tournament with the same code ignoring case, and the ids are equal. The check is not
	 * symmetric: only this draw's code and id are validated, and a null code on the other side
	 * simply fails the comparison.
	 */
	public boolean isSameDraw(Draw otherDraw) {
		
		TournamentSummary t = tournament;
		if( t != null && !TextUtils.isEmpty(t.getCode()) && drawId > 0) {
			TournamentSummary ot = otherDraw.tournament;
			if( ot != null ) {
				if( t.getCode().equalsIgnoreCase(ot.getCode()) && drawId == otherDraw.drawId ) {
					return true;
				}
			}
		}
		
		return false;
	}
	
    /**
     * Sends a subscribe or unsubscribe request for this draw and mirrors the result in the
     * logged-in user's subscription list. Returns false when logged out, when the draw lacks a
     * tournament code or a positive id, or when the request fails. Returns true on success, even
     * if unsubscribing finds no local match.
     */
    public boolean subscribe(boolean subscribe) {

        if (!((ApplicationController) ApplicationController.getAppContext()).isLoggedIn()) {

            return false;
        }

        if (tournament != null && !TextUtils.isEmpty(tournament.getCode()) && drawId > 0) {

            SyncClient sync = RequestFactory.newSyncClient("USERNOTIFIERSUBSCRIBE");
            sync.addIntegerItem("DataType", 5);
            sync.addStringItem("TournamentCode", tournament.getCode());
            sync.addIntegerItem("DrawID", drawId);
            sync.addStringItem("DomainID", ApplicationController.getAppContext().getString(R.string.domainID));
            sync.addBooleanItem("ShouldSubscribe", subscribe);

            if (sync.synchronize(false) == 0) {

                ApplicationController ac = (ApplicationController)ApplicationController.getAppContext();

                if (!subscribe) {

                    // drop the first matching draw from the user's subscriptions
                    for (Object d : ac.getLoginUser().getSubscriptionDraws()) {

                        // Returning right after the removal ends the loop, so the list is not
                        // iterated again after it changes; only the first matching draw is
                        // dropped.
                        if (isSameDraw((Draw) d)) {

                            ac.getLoginUser().getSubscriptionDraws().remove(d);
                            return true;
                        }
                    }

                } else {
                    if (ac.isLoggedIn()) {

                        // This instance is added as is; no check is made for an equal draw already
                        // in the list.
                        ac.getLoginUser().getSubscriptionDraws().add(this);
                    }
                }
                return true;
            }

        } else {

            Log.e("DrawClass", "Cannot subscribe for notifications, invalid parameters");
        }

        return false;
    }
	
	public Draw() {
		Boolean.valueOf(false);
	}
	
	/**
	 * Downloads league standings for a tournament code and draw id. Each child of the response
	 * group is searched for a Teams group, and every team in it is appended in order, so teams
	 * from several groups end up in one flat list. Returns an empty list when the request fails or
	 * the group is missing.
	 */
	public static ArrayList getLeagueStandings(String tournamentCode, int drawId) {

		ArrayList standings = new ArrayList<ClubTeam>();

        SyncClient sync = new SyncClient("TOURNAMENTLEAGUESTANDINGS");
        sync.addLicense();
        sync.setCacheMaxAge(300);
        sync.addStringItem("TournamentCode", tournamentCode);
        sync.addIntegerItem("DrawID", drawId);
        if (sync.synchronize() == 0) {

            Node node = sync.getGroup();
            if (node != null) {

                NodeList teamNodes = node.getChildNodes();

                for (int i = 0; i < teamNodes.getLength(); i++) {

                    Node teamsNode = XmlBuilder.findGroup(teamNodes.item(i), "Teams");

                    NodeList teams = XmlBuilder.getChildNodes(teamsNode);
                    for (int j = 0; j < teams.getLength(); j++) {

                        ClubTeam team = ClubTeam.fromXml(teams.item(j));
                        standings.add(team);
                    }
                }
            }
        } else {
            Log.e("TournamentDrawStandingsActivity", "failed to load leaguestandings from sync");
        }

		return standings;
	}

	public void setDrawId(int drawId) {
		this.drawId = drawId;
	}

	public void setTournament(TournamentSummary tournament) {
		this.tournament = tournament;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setQualification(int value) {
	}

	public void setDrawName(String drawName) {
		this.drawName = drawName;
	}

    /**
     * Fixed view-type code reported through ViewTypeProvider; Entry reports 14.
     */
    @Override
    public int getViewType() {
        return 9;
    }

	public void setSchemaType(String schemaType) {
		this.schemaType = schemaType;
	}

	public int getDrawId() {
		return drawId;
	}

	public TournamentSummary getTournament() {
		return tournament;
	}
	
	/**
	 * Delegates to the logged-in user's favourite-draw check, passing this draw's tournament;
	 * false when logged out.
	 */
	public boolean isSubscribed() {
		ApplicationController controller = (ApplicationController)ApplicationController.getAppContext();
		if( controller.isLoggedIn() ) {
			return controller.getLoginUser().isFavouriteDraw(tournament, this);
		}
		return false;
	}

	/**
	 * Scans the user's subscription list with isSameDraw, so this is true only when this draw has
	 * a tournament code and a positive id. False when logged out or when the list is null.
	 */
	public boolean hasSubscription() {
		ApplicationController controller = (ApplicationController)ApplicationController.getAppContext();
		if( controller.isLoggedIn() ) {

			ArrayList favourites = controller.getLoginUser().getSubscriptionDraws();
			if( favourites != null ) {

				for( Object d : favourites ) {

					if( isSameDraw((Draw)d) ) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public String getDrawName() {
        return drawName;
	}
}
