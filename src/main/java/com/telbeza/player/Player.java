/*
 * Represents one player as the app receives it from the server's XML sync calls, and binds it to
 * list rows. Player objects are built by fromXml, one at a time or in bulk by searchPlayers. They
 * can later be enriched in place by downloadOverview or filled from another instance through
 * merge. The static view methods inflate a layout only when the recycled row's tag is not their
 * own holder type, then rebind from the given player on every call. Identity for server calls and
 * for equals rests on organizationId plus playerCode, memberId or the organization person's code.
 */
package com.telbeza.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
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

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingCategory;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import app.membership.OrganizationPerson;
import app.membership.OrganizationPersonMembership;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements ViewTypeProvider so list adapters can ask each item, Player or otherwise, for its row
 * type.
 */
public class Player implements Serializable, ViewTypeProvider {

    private String firstName;
    private String middleName;
    private String lastName;
    private String name;
    private String countryCode;
    /**
     * Zero means unset. equals needs it non-zero, while isIdentifiable and
     * setNotificationSubscription need it above zero. The constructor leaves it at the Java
     * default of 0, and merge never fills it.
     */
    private int organizationId;
    /**
     * Second identifier after playerCode. equals consults it only when playerCode is empty.
     */
    private String memberId;
    private String playerCode;
    /**
     * Starts at -1 to mark unknown, which is what merge tests for: any negative value is filled
     * from the other player.
     */
    private int genderId;
    /**
     * Not read by fromXml. It is set through setClub or merge, and favouriteView shows its name
     * when it is non-null.
     */
    private Club club;
    /**
     * Sent together with a ranking category to request an overview. merge fills it when it is 0 or
     * below.
     */
    private int rankingPlayerId;
    /**
     * Within this class it is only cleared by the constructor and copied by merge. Photos are
     * displayed from the photo string through loadPhoto.
     */
    private Bitmap photoBitmap;
    private String photo;
    /**
     * Plain flag exposed through isMarked and setMarked. Nothing else in this class reads it.
     */
    private boolean marked;
    /** Used as the flag whether to show the country flag in list views or not */
    private Boolean showFlags;
    /**
     * When present, it supplies the profile picture URL for loadPhoto and the email and alias
     * shown by favouriteView.
     */
    private UserProfile userProfile;
    private String externalLink;
    private String externalLinkText;
    /**
     * Read from the XTPID element in fromXml and exposed only through getXtpId.
     */
    private int xtpId;



    /** The TournamentPlayerID. Identifies the player within a tournament. */
    private int tournamentPlayerId;

    private String levelMix;
    private String levelDouble;
    private String levelSingle;
    private String profileGroupName;
    /**
     * Raw list of Ranking objects. It stays null until downloadOverview finds a Rankings group,
     * and each such download replaces it with a new list.
     */
    private ArrayList rankings;
    /**
     * Raw list of PlayerStatistics objects, null until downloadOverview finds an Overviews group,
     * and replaced on each such download.
     */
    private ArrayList overviews;

    /**
     * Always created by fromXml, even when the XML has no TeamID or TeamName.
     */
    private ClubTeam team;
    /**
     * rank through gamesLost come only from fromXml and feed the labels and pie charts in
     * statsView.
     */
    private String rank;
    private int wins;
    private int played;
    private int setsWon;
    private int setsLost;
    private int gamesWon;
    private int gamesLost;
    /**
     * Parsed by fromXml when present. It gives a fallback code for identity checks and the
     * membership list in subscriptionView.
     */
    private OrganizationPerson organizationPerson;

    /**
     * String identifiers start empty rather than null, genderId at -1 and the numeric IDs at 0,
     * matching the emptiness tests merge uses. Fields not assigned here, such as organizationId,
     * externalLink, the levels and the statistics, keep the Java defaults of 0 or null.
     */
    public Player() {
        tournamentPlayerId = 0;
        firstName = "";
        middleName = "";
        lastName = "";
        rankingPlayerId = 0;
        showFlags = false;
        genderId = -1;
        tournamentPlayerId = 0;
        memberId = "";
        firstName ="";
        middleName = "";
        lastName = "";
        name = "";
        countryCode = "";
        club = null;
        rankingPlayerId = 0;
        photoBitmap = null;
        playerCode = "";
        photo = "";
        showFlags = false;
        marked = false;
    }



    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }



    public void setLastName(String lastName) {
        this.lastName = lastName;
    }



    public Club getClub() {
        return club;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }



    public String getCountryCode() {
        return countryCode;
    }



    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }





    public String getFirstName() {
        return firstName;
    }



    public void setName(String name) {
        this.name = name;
    }



    public int getGenderId() {
        return genderId;
    }



    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }
    
    /**
     * Merges both entities, so that the empty properties of this entity are filled from the input <var>newPlayer</var>.
     * The showFlags setting is always taken from <var>newPlayer</var>.
     */
    public void merge(Player newPlayer) {
        // newPlayer must be non-null. Each test treats as empty the same values the constructor
        // sets: negative genderId, non-positive IDs, null or empty strings and null objects. A
        // fresh Player merged with a parsed one therefore takes everything parsed. Values already
        // set here win; for example, a tournamentPlayerId of 12 stays 12 even if newPlayer holds
        // 40. organizationId, organizationPerson, xtpId, team, the levels and the match statistics
        // are never touched.
        if (genderId < 0) {
            genderId = newPlayer.genderId;
        }
        if (tournamentPlayerId <= 0) {
            tournamentPlayerId = newPlayer.tournamentPlayerId;
        }

        if (TextUtils.isEmpty(memberId)) {
            memberId = newPlayer.memberId;
        }

        if (TextUtils.isEmpty(firstName)) {
            firstName = newPlayer.firstName;
        }
        if (TextUtils.isEmpty(middleName)) {
            middleName = newPlayer.middleName;
        }
        if (TextUtils.isEmpty(lastName)) {
            lastName = newPlayer.lastName;
        }
        if (TextUtils.isEmpty(name)) {
            name = newPlayer.name;
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = newPlayer.countryCode;
        }

        if (club == null) {
            club = newPlayer.club;
        }

        if (rankingPlayerId <= 0) {
            rankingPlayerId = newPlayer.rankingPlayerId;
        }

        if (photoBitmap == null) {
            photoBitmap = newPlayer.photoBitmap;
        }

        if (TextUtils.isEmpty(photo)) {
            photo = newPlayer.photo;
        }

        if (TextUtils.isEmpty(playerCode)) {
            playerCode = newPlayer.playerCode;
        }

        // Copied with no emptiness test, so a null Boolean in newPlayer replaces this object's
        // value.
        showFlags = newPlayer.showFlags;

        if (userProfile == null) {
            userProfile = newPlayer.userProfile;
        }

        if (TextUtils.isEmpty(externalLink)) {
            externalLink = newPlayer.externalLink;
        }

        if (TextUtils.isEmpty(externalLinkText)) {
            externalLinkText = newPlayer.externalLinkText;
        }
    }

    public String getExternalLink() {
        return externalLink;
    }



    public String getExternalLinkText() {
        return externalLinkText;
    }



    public int getOrganizationId() {
        return organizationId;
    }



    public String getLevelDouble() {
        return levelDouble;
    }



    public String getLevelMix() {
        return levelMix;
    }



    public String getLevelSingle() {
        return levelSingle;
    }



    public String getProfileGroupName() {
        return profileGroupName;
    }



    public ArrayList getRankings() {
        return rankings;
    }



    public ArrayList getOverviews() {
        return overviews;
    }



    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public void setTournamentPlayerId(int tournamentPlayerId) {
        this.tournamentPlayerId = tournamentPlayerId;
    }

    public Boolean getShowFlags() {
        return showFlags;
    }

    public void setShowFlags(Boolean showFlags) {
        this.showFlags = showFlags;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public int getTournamentPlayerId() {
        return tournamentPlayerId;
    }

    /**
     * Returns the same fixed row type for every player, whatever its content.
     */
    @Override
    public int getViewType() {
        return 7;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    
    
    /**
     * Returns a raw list mixing three kinds of entries in server order: SectionItem headers,
     * Player objects, and a trailing String when the server reports more results. The whole call
     * holds the Player class lock, including the network round trip, so concurrent searches run
     * one after another. On a failed sync the error is logged and an empty list is returned.
     */
    public static ArrayList searchPlayers(String searchString) {
        synchronized (Player.class) {
            ArrayList players = new ArrayList();
            
            SyncClient sync = new SyncClient("ORGANIZATIONTOURNAMENTPLAYERSEARCH");
            sync.addLicense();
            sync.addStringItem("SearchString", searchString);
            
            if (sync.synchronize() == 0) {
                // Remembers the first letter of the previous player's last name, so a header is
                // added only when the letter changes. Last names Adams, Allen and Baker give A,
                // Adams, Allen, B, Baker. The comparison is case-sensitive, so 'a' and 'A' produce
                // separate headers.
                String lastChar = "";
                Node rootNode = sync.getRoot();
                Node playersNode = XmlBuilder.findGroup(rootNode, "Players");
                if (playersNode != null) {
                    NodeList playersList = playersNode.getChildNodes();
                    if (playersList != null) {
                        for (int i=0; i<playersList.getLength(); i++) {
                            Node player = playersList.item(i);
                            if (player != null) {
                                String fullName = XmlBuilder.getString(player, "LastName");
                                String playerNameChar = "";
                                if (!TextUtils.isEmpty(fullName) ){
                                    if (fullName.length() > 0) {
                                        playerNameChar = fullName.substring(0,1);
                                        
                                        if (!playerNameChar.equals(lastChar)) {
                                            SectionItem si = new SectionItem();
                                            si.setTitle(playerNameChar);
                                            players.add(si);
                                            lastChar = playerNameChar;
                                        }
                                    }
                                }
                                else {
                                    // A player without a last name gets no header and resets the
                                    // remembered letter. For Adams, an empty last name, then
                                    // Allen, a second A header therefore appears before Allen.
                                    lastChar = "";
                                }
                            }
                                
                            // Every node in the Players group becomes a Player entry after any
                            // header, including nodes without a last name. The entry's showFlags
                            // is then overwritten from the current app setting, which itemView
                            // checks per entry.
                            Player p = Player.fromXml(player);
                            // ... and copy the settings to the player object
                            p.setShowFlags(ApplicationController.getSettings().isShowPlayerFlags());
                            players.add(p);
                        }
                    }
                }
                
                Node resultNode = XmlBuilder.findGroup(rootNode, "Result");
                if (resultNode != null) {
                    // The refine-search text is appended after all headers and players, so
                    // adapters get a String as the last item in that case.
                    boolean hasMoreResult = XmlBuilder.getBoolean(resultNode, "HasMoreResults");
                    if (hasMoreResult) {
                        players.add(ApplicationController.getAppContext().getString(R.string.refineSearchQuery));
                    }
                }
            }
            else {
                Log.e("PlayerClass", "Could not load players from sync");
            }
            // Reached on both the success and the failure path before returning.
            sync.release();
            
            return players;
        }
    }
    
    /**
     * Builds a subscription row: the display name, a comma-separated list of membership group
     * names, and an icon-font delete button. Holder fields carry other roles here: titleLabel
     * holds the button, subtitleLabel the name and valueLabel the memberships.
     */
    public static View subscriptionView(View convertView, ViewGroup parent,
            Player playerSubscription, LayoutInflater inflater) {

        HeaderViewHolder vh = null;

        // getTag() is called directly on a non-null convertView, so any reused view passed in must
        // carry a tag. Otherwise a new row is inflated and its holder attached.
        if (convertView == null || convertView.getTag().getClass() != HeaderViewHolder.class) {
            convertView = inflater.inflate(R.layout.list_player_subscription_item, parent, false);
            TextView button = (TextView) convertView.findViewById(R.id.txtBtnDelete);
            TextView player1Label = (TextView) convertView.findViewById(R.id.txtTitle);
            TextView player2Label = (TextView) convertView.findViewById(R.id.txtSubtitle);

            Typeface iconFont = IconFont.loadIconTypeface();
            button.setTypeface(iconFont);

            button.setText(IconFont.letterK);
            button.setEnabled(true);

            vh = new HeaderViewHolder(null);
            vh.titleLabel = button;
            vh.subtitleLabel = player1Label;
            vh.valueLabel = player2Label;
            convertView.setTag(vh);
        }

        if (vh == null) {
            vh = (HeaderViewHolder) convertView.getTag();
        }
        
        vh.subtitleLabel.setText(playerSubscription.getDisplayName());
        
        // The membership line is shown only when there is at least one membership. Groups named
        // North and Youth give 'North, Youth'. Otherwise the line is GONE and the row collapses to
        // the name.
        if (playerSubscription.organizationPerson != null && playerSubscription.organizationPerson.getMemberships() != null && playerSubscription.organizationPerson.getMemberships().size() > 0) {
            vh.valueLabel.setVisibility(View.VISIBLE);
            String membershipsString = "";
            for (OrganizationPersonMembership membership : (ArrayList<OrganizationPersonMembership>) playerSubscription.organizationPerson.getMemberships()) {
                if (!TextUtils.isEmpty(membershipsString)) {
                    membershipsString += ", ";
                }
                membershipsString += membership.getGroupName();
            }
            vh.valueLabel.setText(membershipsString);
        }
        else {
            vh.valueLabel.setVisibility(View.GONE);
        }
        
        ApplicationController ac = (ApplicationController) ApplicationController.getAppContext();
        if (ac.isLoggedIn()) {
            // The player is attached as the button's tag, and a new listener instance is set on
            // each bind.
            vh.titleLabel.setTag(playerSubscription);
            vh.titleLabel.setOnClickListener(new SubscriptionClickListener());
        }
        else {
            // Without a logged-in user the subscription cannot be changed, so hide the button
            vh.titleLabel.setVisibility(View.GONE);
        }
        

        return convertView;
    }

    

    /**
     * Sets the notification subscription on the server, updates the logged-in user's cached subscriptions
     * @param subscribe true to subscribe, false to unsubscribe
     * @return true if the call to the server was successful
     */
    public boolean setNotificationSubscription(boolean subscribe) {
        // Returns false without any server call when no user is logged in.
        ApplicationController ac = (ApplicationController) ApplicationController.getAppContext();
        if (!ac.isLoggedIn()) {
            return false;
        }
        
        // Falls back to the organization person's code when playerCode is empty. Only this local
        // value is sent; the playerCode field itself stays unchanged.
        String usePlayerCode = playerCode;
        if (TextUtils.isEmpty(usePlayerCode) && organizationPerson != null) {
            usePlayerCode = organizationPerson.getCode();
        }
        
        // Same identity rule as isIdentifiable: a positive organizationId plus a player code (own
        // or the person's) or a memberId. Both identifiers are sent, even when one of them is
        // empty.
        if (organizationId > 0 && (!TextUtils.isEmpty(usePlayerCode) || !TextUtils.isEmpty(memberId))) {
            SyncClient sync = new SyncClient("USERNOTIFIERSUBSCRIBE");
            sync.addLicense();
            // 2 = player subscription
            sync.addIntegerItem("DataType", Integer.valueOf(2));
            
            sync.addIntegerItem("OrganizationID", new Integer(organizationId));
            sync.addStringItem("OrganizationPersonCode", usePlayerCode);
            sync.addStringItem("MemberID", memberId);
            
            sync.addBooleanItem("ShouldSubscribe", subscribe);
            
            // Only a result of 0 counts as success. A failed call falls through to return false
            // without logging and leaves the cached list untouched.
            if (sync.synchronize(false) == 0) {
                if (!subscribe) {
                    // Finds the first cached subscription in the same positive organization that
                    // matches by non-empty memberId, by non-empty playerCode, or by non-empty
                    // organization person code. The playerCode match compares against this
                    // object's own playerCode, not the fallback sent in the request.
                    boolean existingPlayerFound = false;
                    Player playerToRemove = null;
                    for (Player p : ac.getLoginUser().getSubscriptionPlayers()) {
                        existingPlayerFound = false;
                        if (p != null) {
                            if (p.organizationId > 0 && p.organizationId == this.organizationId) {
                                if (!TextUtils.isEmpty(p.memberId) && TextUtils.equals(p.memberId, this.memberId) || !TextUtils.isEmpty(p.playerCode) && TextUtils.equals(p.playerCode, this.playerCode)) {
                                    existingPlayerFound = true;
                                }
                                else if (p.organizationPerson != null && this.organizationPerson != null && !TextUtils.isEmpty(p.organizationPerson.getCode()) && TextUtils.equals(p.organizationPerson.getCode(), this.organizationPerson.getCode())) {
                                    existingPlayerFound = true;
                                }
                            }
                        }
                        
                        if (existingPlayerFound) {
                            playerToRemove = p;
                            break;
                        }
                    }
                    
                    // The removal happens after the loop, so the list is not changed while it is
                    // being iterated.
                    if (playerToRemove != null) {
                        ac.getLoginUser().getSubscriptionPlayers().remove(playerToRemove);
                    }
                }
                else if (ac.isLoggedIn()) {
                    // Subscribing appends this instance itself to the cached list, so later
                    // changes to this object are visible there as well.
                    ac.getLoginUser().getSubscriptionPlayers().add(this);
                }
                return true;
            }
        }
        else {
            Log.e("PlayerClass", "Cannot (un)subscribe for notifications, invalid parameters");
        }
        
        
        // Reached when the sync failed or when the parameters were invalid.
        return false;
    }
    
    
    /**
     * Returns true if the organizationId and either playerCode, memberId or the organization person's code is filled, false otherwise.
     * This means that the object can be identified for favouriting, comparing, notifying etc.
     * This does not mean ALL properties are filled! It means the object CAN be uniquely identified to a server that uses the org ID and playerCode for instance.
     */
    public boolean isIdentifiable() {
        // An organization ID ....
        if (organizationId > 0) {
            // playerCode and/or a memberId
            if (!TextUtils.isEmpty(playerCode) || !TextUtils.isEmpty(memberId) || (organizationPerson != null && !TextUtils.isEmpty(organizationPerson.getCode()))) {
                // For example, organizationId 5 with only memberId M1 set is identifiable. An
                // organizationId of 0 never is, whatever codes are set.
                return true;
            }
        }
        
        return false;
    }




    /**
     * Returns false when no user is logged in. Otherwise it returns the login user's
     * isFavouritePlayer result for this player, with no other work done here.
     */
    public boolean saveAsFavourite() {
        ApplicationController ac = (ApplicationController) ApplicationController.getAppContext();
        if (ac.isLoggedIn()) {
            return ac.getLoginUser().isFavouritePlayer(this);
        }
        else {
            return false;
        }
    }
    
    

    /**
     * Players are equal only when this one has a non-zero organizationId and both share it. Then
     * playerCode must match ignoring case, or, when playerCode is empty, memberId must match
     * ignoring case. playerCode takes priority: codes ab1 and AB1 are equal even if the memberIds
     * differ. With both identifiers empty the result is false, even for an object compared with
     * itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Player && organizationId != 0) {
            Player p2 = (Player)o;
            if (organizationId == p2.organizationId) {
                if (!TextUtils.isEmpty(playerCode)) {
                    return playerCode.equalsIgnoreCase(p2.playerCode);
                }
                else if (!TextUtils.isEmpty(memberId)) {
                    return memberId.equalsIgnoreCase(p2.memberId);
                }
            }
        }
        return false;
    }

    /**
     * Creates a fresh Player and fills it field by field from the child elements of xml. Some
     * values fall back between element names: TournamentPlayerID then Id, and CountryCode then
     * Country. UserProfile and OrganizationPerson are parsed only when their groups exist. Club,
     * the levels, rankings and overviews are not read here.
     */
    public static Player fromXml(Node xml) {
        Player player = new Player();

        // Try the different variations of elements where the player ID might be hidden
        player.setTournamentPlayerId(XmlBuilder.getInt2(xml, "TournamentPlayerID"));

        // A TournamentPlayerID of 0 counts as absent, so Id is tried next. If both are 0, the ID
        // stays 0.
        if (player.getTournamentPlayerId() == 0) {
            player.setTournamentPlayerId(XmlBuilder.getInt2(xml, "Id"));
        }
        player.xtpId = XmlBuilder.getInt2(xml, "XTPID");

        player.setMemberId(XmlBuilder.getString(xml, "MemberID"));
        player.setName(XmlBuilder.getString(xml, "Name"));
        player.setPlayerCode(XmlBuilder.getString(xml, "PlayerCode"));
        // Read with an explicit default of 0, the value equals and isIdentifiable treat as unset.
        player.organizationId = XmlBuilder.getInt(xml, "OrganizationID", 0);

        player.setFirstName(XmlBuilder.getString(xml, "FirstName"));
        player.setMiddleName(XmlBuilder.getString(xml, "MiddleName"));
        player.setLastName(XmlBuilder.getString(xml, "LastName"));
        player.setCountryCode(XmlBuilder.getString(xml, "CountryCode"));

        // Fall back to the "Country" element when there is no CountryCode
        if (TextUtils.isEmpty(player.getCountryCode())) {
            player.setCountryCode(XmlBuilder.getString(xml, "Country"));
        }

        // Replaces the constructor's -1 with whatever getInt2 returns. merge will later fill
        // genderId only if that value is negative.
        player.genderId = XmlBuilder.getInt2(xml, "GenderID");
        player.externalLink = XmlBuilder.getString(xml, "ExternalLink");
        player.externalLinkText = XmlBuilder.getString(xml, "ExternalLinkText");

        Node userProfileNode = XmlBuilder.findGroup(xml, "UserProfile");
        if (userProfileNode != null) {
            player.userProfile = UserProfile.fromXml(userProfileNode);
        }
        player.rankingPlayerId = XmlBuilder.getInt2(xml, "RankingPlayerID");
        player.photo = XmlBuilder.getString(xml, "Photo");

        
        // Construct a team object.
        player.team = new ClubTeam();
        player.team.setTeamId(XmlBuilder.getInt2(xml, "TeamID"));
        player.team.setName(XmlBuilder.getString(xml, "TeamName"));
        
        // Try to extract the organization person
        Node organizationPersonNode = XmlBuilder.findGroup(xml, "OrganizationPerson");
        if (organizationPersonNode != null) {
            player.organizationPerson = OrganizationPerson.parse(organizationPersonNode);
        }
        
        
        
        // Standings values shown by statsView. rank is kept as text exactly as received.
        player.rank =       XmlBuilder.getString(xml, "Rank");
        player.wins =       XmlBuilder.getInt2(xml, "Wins");
        player.played =     XmlBuilder.getInt2(xml, "Played");
        player.setsWon =    XmlBuilder.getInt2(xml, "SetsWon");
        player.setsLost =   XmlBuilder.getInt2(xml, "SetsLost");
        player.gamesWon =   XmlBuilder.getInt2(xml, "GamesWon");
        player.gamesLost =  XmlBuilder.getInt2(xml, "GamesLost");
        
        return player;
    }


    /**
     * Binds a favourite row: the photo through loadPhoto, the display name, the club name, and the
     * email and alias from the user profile. Holder fields carry other roles here: flagImage holds
     * the photo, valueLabel the email, subtitleLabel the alias and pointsLabel the club.
     */
    public static View favouriteView(View v, ViewGroup parent, Player player,
            LayoutInflater inflater) {
        PlayerRowHolder vh = null;

        if (v == null || v.getTag() == null || v.getTag().getClass() != PlayerRowHolder.class) {
            v = inflater.inflate(R.layout.list_player_favourite_item, parent, false);

            ImageView playerPhoto = (ImageView) v.findViewById(R.id.playerPhoto);
            TextView title = (TextView) v.findViewById(R.id.playerTitle);
            TextView summary = (TextView) v.findViewById(R.id.playerSingleStrenght);
            TextView statline = (TextView) v.findViewById(R.id.playerDoubleStrenght);
            TextView info = (TextView) v.findViewById(R.id.playerClub);

            vh = new PlayerRowHolder();

            vh.flagImage = playerPhoto;
            vh.nameLabel = title;
            vh.subtitleLabel = statline;
            vh.valueLabel = summary;
            vh.pointsLabel = info;

            v.setTag(vh);
        }

        if (vh == null) {
            vh = (PlayerRowHolder) v.getTag();
        }

        player.loadPhoto(vh.flagImage);

        // Set the name of the player
        vh.nameLabel.setText(player.getDisplayName());

        // Fetch the club info
        if (player.club != null) {
            vh.pointsLabel.setText(player.club.getName());
        }
        else {
            // Cleared explicitly because a recycled row may still show another player's club.
            vh.pointsLabel.setText("");
        }
        if (player.userProfile != null) {
            vh.valueLabel.setVisibility(View.VISIBLE);
            vh.subtitleLabel.setVisibility(View.VISIBLE);
            vh.valueLabel.setText(player.userProfile.getEmailAddress());
            vh.subtitleLabel.setText(player.userProfile.getAlias());
        }
        else {
            // Hide the labels
            vh.valueLabel.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the labels' space in the layout.
            vh.subtitleLabel.setVisibility(View.INVISIBLE);
        }
        return v;
    }
    
    
    
    


    /**
     * @param showMemberId If true, the memberId will be shown in brackets after the playername. Else, it will not be shown. 
     */
    public static View itemView(View convertView, ViewGroup parent, Player p, LayoutInflater inflater, boolean showMemberId) {
        // Inflates list_player_item only when the recycled view lacks a FlagLabelHolder tag. The
        // label gets the display name plus an optional memberId suffix, and the image gets a flag
        // drawable chosen by country code.
        FlagLabelHolder vh = null;

        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != FlagLabelHolder.class) {
            convertView = inflater.inflate(R.layout.list_player_item, parent, false);

            TextView title = (TextView) convertView.findViewById(R.id.p1name);
            ImageView playerFlag = (ImageView) convertView.findViewById(R.id.p1flag);

            vh = new FlagLabelHolder();

            vh.label = title;
            vh.flagImage = playerFlag;
            convertView.setTag(vh);
        }

        if (vh == null) {
            vh = (FlagLabelHolder) convertView.getTag();
        }

        // With display name Anna Berg, memberId 1234 and showMemberId true, the label reads 'Anna
        // Berg (1234)'. An empty memberId adds nothing.
        String memberId = "";
        if (showMemberId && !TextUtils.isEmpty(p.memberId)) {
            memberId = " (" + p.memberId + ")";
        }
        
        if (TextUtils.isEmpty(p.firstName) && TextUtils.isEmpty(p.middleName) && TextUtils.isEmpty(p.lastName)) {
            vh.label.setText(p.getDisplayName() + memberId);
        }
        else {
            vh.label.setText(p.getDisplayName() + memberId);
        }

        String flagStr = p.countryCode;

        // There are three outcomes. If the app setting is off, the flag is GONE. If the setting is
        // on but this player's showFlags is false or there is no country code, the flag is
        // INVISIBLE. Otherwise the lower-cased code is looked up as a drawable name in the app
        // package, so NL looks for the drawable nl.
        if (ApplicationController.getSettings().isShowPlayerFlags()) {
            if (!p.showFlags || TextUtils.isEmpty(flagStr)) {
                vh.flagImage.setVisibility(View.INVISIBLE);
            }
            else { // flagStr is not empty!
                try {
                    int flagResId = convertView.getResources().getIdentifier(
                            flagStr.toLowerCase(), "drawable",
                            convertView.getContext().getPackageName());

                    // getIdentifier returns 0 when no such drawable exists, which leaves the flag
                    // invisible instead of failing.
                    if (flagResId > 0) {
                        try {
                            vh.flagImage.setVisibility(View.VISIBLE);
                            // Decodes a new bitmap from the resource on every bind, including
                            // binds of recycled rows.
                            vh.flagImage.setImageBitmap(BitmapFactory.decodeResource(
                                    convertView.getResources(), flagResId));
                        }
                        catch (Exception e) {
                            vh.flagImage.setVisibility(View.INVISIBLE);
                            e.printStackTrace();
                        }
                    }
                    else {
                        vh.flagImage.setVisibility(View.INVISIBLE);
                    }
                }
                catch (Exception e) {
                    Log.e("PlayerClass getPlayerVw", "could not load p1Flag from resources");
                    vh.flagImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        else {
            vh.flagImage.setVisibility(View.GONE);
        }

        return convertView;
    }

   

    /**
     * Picks the image source in order: the user profile's picture URL when non-empty, else the
     * photo string when not null, else the bundled playerprofile drawable. The first two show that
     * drawable as a placeholder while loading. An empty but non-null photo string is still handed
     * to Glide as the model.
     */
    public void loadPhoto(ImageView view) {
        RequestBuilder<Drawable> request;
        
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getProfilePictureUrl())) {
            request = Glide.with(view.getContext()).load(userProfile.getProfilePictureUrl());
            request.apply(new RequestOptions().placeholder(R.drawable.playerprofile));
        }
        else {
            if (photo == null) {
                // No image has been set, return the drawable as placeholder
                request = Glide.with(view.getContext()).load(Integer.valueOf(R.drawable.playerprofile));
            }
            else {
                request = Glide.with(view.getContext()).load(photo);
                request.apply(new RequestOptions().placeholder(R.drawable.playerprofile));
            }
        }
        
        request.into(view);
    }
    
    
    
    public String getMemberId() {
        return memberId;
    }



    /**
     * Downloads the player overview and fills the player details, rankings and overviews from it.
     * @return true if the overview was loaded
     */
    public boolean downloadOverview(TournamentSummary tournament, RankingCategory rankingCategory) {

        // Holds this object's lock for the whole network call and parse, so two downloads on the
        // same player cannot interleave their field updates.
        synchronized (this) {
            // Calls the server only when it can resolve the player by one of three routes. These
            // are playerCode or memberId; a tournament code with a non-zero tournamentPlayerId; or
            // a ranking category with a positive rankingPlayerId. Otherwise a warning is logged
            // and false is returned.
            if (!TextUtils.isEmpty(playerCode) || !TextUtils.isEmpty(memberId)
                    || (tournament != null && !TextUtils.isEmpty(tournament.getCode()) && tournamentPlayerId != 0)
                    || (rankingCategory != null && rankingPlayerId > 0)) {

                SyncClient sync = new SyncClient("PLAYEROVERVIEW");
                sync.addLicense();
                // LCID comes from a string resource. Integer.parseInt throws NumberFormatException
                // if that resource is not a plain number.
                sync.addIntegerItem("LCID", Integer.parseInt(ApplicationController.getAppContext().getString(
                        R.string.LCID)));

                if (organizationId > 0) {
                    sync.addIntegerItem("OrganizationID", organizationId);
                }

                if (!TextUtils.isEmpty(playerCode)) {
                    sync.addStringItem("PlayerCode", playerCode);
                }
                if (!TextUtils.isEmpty(memberId)) {
                    sync.addStringItem("MemberID", memberId);
                }

                // If tournament was set, send it
                if (tournament != null) {
                    sync.addStringItem("TournamentCode", tournament.getCode());
                    sync.addIntegerItem("TournamentPlayerID", tournamentPlayerId);
                }
                // Resolve by the rankingPlayerID and the publication ID (rankingcategory).
                if (rankingCategory != null) {
                    // The ranking category's position is sent as the publication ID, next to this
                    // player's rankingPlayerId.
                    sync.addIntegerItem("PublicationID", rankingCategory.getPosition());
                    sync.addIntegerItem("RankingPlayerID", rankingPlayerId);
                }

                if (sync.synchronize() == 0) {

                    Node rootNode = sync.getRoot();
                    // Returns true whenever a root node exists, even if none of the Player,
                    // Rankings or Overviews groups was present.
                    if (rootNode != null) {
                        NodeList rootNodes = rootNode.getChildNodes();
                        // Now iterate over the nodes inside here, they make up the various groups
                        for (int i = 0; i < rootNodes.getLength(); i++) {
                            Node child = rootNodes.item(i);
                            // Groups are told apart by their ID attribute, compared ignoring case.
                            // Groups with any other ID are skipped.
                            if (child.getNodeName().equalsIgnoreCase("group")
                                    && XmlBuilder.getAttribute2(child, "ID").equalsIgnoreCase("Player")) {
                                // photo, playerCode and organizationId are overwritten from the
                                // response without any test. memberId is filled only when empty,
                                // so a memberId supplied by the caller is kept.
                                photo = XmlBuilder.getString(child, "Photo");
                                playerCode = XmlBuilder.getString(child, "PlayerCode");
                                organizationId = XmlBuilder.getInt2(child, "OrganizationID");
                                if (TextUtils.isEmpty(memberId))
                                    memberId = XmlBuilder.getString(child, "MemberID");
                                
                                levelSingle = XmlBuilder.getString(child, "PlayerLevelSingle");
                                levelDouble = XmlBuilder.getString(child, "PlayerLevelDouble");
                                levelMix = XmlBuilder.getString(child, "PlayerLevelMix");
                                profileGroupName = XmlBuilder.getString(child, "ProfileGroupName");
                            }
                            else if (child.getNodeName().equalsIgnoreCase("group")
                                    && XmlBuilder.getAttribute2(child, "ID").equalsIgnoreCase("Rankings")) {
                                NodeList rankingNodes = child.getChildNodes();
                                // A new list replaces any earlier rankings. Every node returned by
                                // getChildNodes is passed to Ranking.parse and added.
                                rankings = new ArrayList();

                                for (int j = 0; j < rankingNodes.getLength(); j++) {
                                    Node subChild = rankingNodes.item(j);
                                    Ranking r = Ranking.parse(subChild);
                                    rankings.add(r);
                                }
                            }
                            else if (child.getNodeName().equalsIgnoreCase("group")
                                    && XmlBuilder.getAttribute2(child, "ID").equalsIgnoreCase("Overviews")) {
                                NodeList statsNodes = child.getChildNodes();
                                // Same pattern as the rankings: a new list, with every child node
                                // parsed by PlayerStatistics.fromNode.
                                overviews = new ArrayList();

                                for (int k = 0; k < statsNodes.getLength(); k++) {
                                    Node subChild = statsNodes.item(k);
                                    PlayerStatistics ps = PlayerStatistics.fromNode(subChild);
                                    overviews.add(ps);
                                }
                            }
                        }
                        
                        return true;
                    }
                }
                else {
                    Log.e("PlayerProfileActivity", "Failed to load Playeroverview from sync");
                }
            }
            else {
                Log.w("PlayerClass", "Invalid nr of parameters to download playerOverview");
            }
        }
        
        return false;
    }



    /**
     * Binds a standings row: rank, display name, team name, and three pie charts of won against
     * the rest for matches, sets and games. The layout, pie thickness and captions are set only
     * when a new row is inflated. Values and slices are rebuilt on every bind.
     */
    public static View statsView(View convertView, ViewGroup parent, Player player,
            LayoutInflater inflater) {
        Context ctx = ApplicationController.getAppContext();
        HeadToHeadViewHolder vh = null;

        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != HeadToHeadViewHolder.class) {
            convertView = inflater.inflate(R.layout.list_playerstats_item, parent, false);

            TextView rank = (TextView) convertView.findViewById(R.id.txtRank);
            TextView name = (TextView) convertView.findViewById(R.id.txtName);
            TextView club = (TextView) convertView.findViewById(R.id.txtClub);
            
            PieGraph winsPie = (PieGraph) convertView.findViewById(R.id.graphWins);
            TextView winsInner = (TextView) convertView.findViewById(R.id.txtPieWinsInnerLabel);
            TextView winsBottom = (TextView) convertView.findViewById(R.id.txtPieWinsBottomLabel);
            TextView winsTop = (TextView) convertView.findViewById(R.id.txtPieWinsTopLabel);
            
            PieGraph dPie = (PieGraph) convertView.findViewById(R.id.graphSets);
            TextView dInner = (TextView) convertView.findViewById(R.id.txtPieSetsInnerLabel);
            TextView dBottom = (TextView) convertView.findViewById(R.id.txtPieSetsBottomLabel);
            TextView dTop = (TextView) convertView.findViewById(R.id.txtPieSetsTopLabel);

            PieGraph ePie = (PieGraph) convertView.findViewById(R.id.graphGames);
            TextView eInner = (TextView) convertView.findViewById(R.id.txtPieGamesInnerLabel);
            TextView eBottom = (TextView) convertView.findViewById(R.id.txtPieGamesBottomLabel);
            TextView eTop = (TextView) convertView.findViewById(R.id.txtPieGamesTopLabel);
            

            vh = new HeadToHeadViewHolder();

            // Holder fields carry other roles here: numLossesLabel shows the rank, numWinsLabel
            // the name and matchesLabel the team name.
            vh.numLossesLabel = rank;
            vh.numWinsLabel = name;
            vh.matchesLabel = club;

            vh.winsPieGraph = winsPie;
            winsPie.setThickness(10);
            vh.winsInnerLabel = winsInner;
            vh.winsBottomLabel = winsBottom;

            vh.secondPieGraph = dPie;
            dPie.setThickness(10);
            vh.secondLabel = dInner;
            vh.secondSubLabel = dBottom;

            vh.thirdPieGraph = ePie;
            ePie.setThickness(10);
            vh.thirdLabel = eInner;
            vh.thirdSubLabel = eBottom;

            // Hook up the labels of the pies, depending on the sport type
            int sport = ApplicationController.getSettings().getSortOrder();
            // A sort order of 0 captions the pies matches, sets and games. Any other value
            // captions them matches, games and points.
            if (sport != 0) {
                vh.winsBottomLabel.setText(ctx.getString(R.string.matches));
                vh.secondSubLabel.setText(ctx.getString(R.string.games));
                vh.thirdSubLabel.setText(ctx.getString(R.string.points));
            }
            else {
                vh.winsBottomLabel.setText(ctx.getString(R.string.matches));
                vh.secondSubLabel.setText(ctx.getString(R.string.sets));
                vh.thirdSubLabel.setText(ctx.getString(R.string.games));
            }

            convertView.setTag(vh);
        }

        if (vh == null) {
            vh = (HeadToHeadViewHolder) convertView.getTag();
        }

        vh.numLossesLabel.setText(player.rank);
        vh.numWinsLabel.setText(player.getDisplayName());

        // Fetch the team info
        if (player.team != null) {
            vh.matchesLabel.setText(player.team.getName());
        }

        // Inner labels show the won count and the sub labels the total. For the first pie the
        // total is played; for the others it is won plus lost, so 4 sets won and 2 lost show 4
        // over 6.
        vh.winsInnerLabel.setText("" + player.wins);
        vh.winsBottomLabel.setText("" + player.played);

        vh.secondLabel.setText("" + player.setsWon);
        vh.secondSubLabel.setText("" + (player.setsWon + player.setsLost));

        vh.thirdLabel.setText("" + player.gamesWon);
        vh.thirdSubLabel.setText("" + (player.gamesWon + player.gamesLost));

        // piePositive colours the won slice and pieNeutral the remainder.
        int pieClr1 = ctx.getResources().getColor(R.color.piePositive);
        int pieClr2 = ctx.getResources().getColor(R.color.pieNeutral);
        
        // Pie 1
        vh.winsPieGraph.removeSlices();
        // Slices were cleared just before this, because recycled graphs keep their previous
        // slices. With 3 wins out of 5 played, the pie gets a won slice of 3 and a neutral slice
        // of 2.
        PieSlice p1 = new PieSlice();
        p1.setColor(pieClr1);
        p1.setValue((float) player.wins);
        vh.winsPieGraph.addSlice(p1);
        // Only add the remaining slice when it is not empty
        if (player.played - player.wins > 0) {
            PieSlice p2 = new PieSlice();
            p2.setColor(pieClr2);
            p2.setValue((float) (player.played - player.wins));
            vh.winsPieGraph.addSlice(p2);
        }
        // This should prevent 0/0 pies from disappearing completely.
        if ((player.wins + player.played) == 0) {
            // When nothing was played, a neutral slice of 1 joins the zero-valued won slice, so
            // the graph still draws a full neutral ring.
            PieSlice p2 = new PieSlice();
            p2.setColor(pieClr2);
            p2.setValue(1.0F);
            vh.winsPieGraph.addSlice(p2);
        }
        
        
        // Pie 2
        vh.secondPieGraph.removeSlices();
        // Sets pie: the won slice comes from setsWon and the neutral slice from setsLost, for
        // example 4 and 2. Unlike the first pie, the remainder is the lost count itself, not a
        // difference.
        PieSlice p1A = new PieSlice();
        p1A.setColor(pieClr1);
        p1A.setValue((float) player.setsWon);
        vh.secondPieGraph.addSlice(p1A);
        // Only add the remaining slice when it is not empty
        if (player.setsLost > 0) {
            PieSlice p2A = new PieSlice();
            p2A.setColor(pieClr2);
            p2A.setValue((float) player.setsLost);
            vh.secondPieGraph.addSlice(p2A);
        }
        // This should prevent 0/0 pies from disappearing completely.
        if ((player.setsWon + player.setsLost) == 0) {
            PieSlice p2 = new PieSlice();
            p2.setColor(pieClr2);
            p2.setValue(1.0F);
            vh.secondPieGraph.addSlice(p2);
        }

        
        
        // Pie 3
        vh.thirdPieGraph.removeSlices();
        // Games pie follows the same rule as the sets pie, using gamesWon and gamesLost.
        PieSlice p1B = new PieSlice();
        p1B.setColor(pieClr1);
        p1B.setValue((float) player.gamesWon);
        vh.thirdPieGraph.addSlice(p1B);
        // Only add the remaining slice when it is not empty
        if (player.gamesLost > 0) {
            PieSlice p2B = new PieSlice();
            p2B.setColor(pieClr2);
            p2B.setValue((float) player.gamesLost);
            vh.thirdPieGraph.addSlice(p2B);
            
        }
        // This should prevent 0/0 pies from disappearing completely.
        if ((player.gamesWon + player.gamesLost) == 0) {
            PieSlice p2 = new PieSlice();
            p2.setColor(pieClr2);
            p2.setValue(1.0F);
            vh.thirdPieGraph.addSlice(p2);
        }

        return convertView;
    }



    public boolean isMarked() {
        return marked;
    }



    public int getXtpId() {
        return xtpId;
    }



    public String getLastName() {
        return lastName;
    }



    public String getMiddleName() {
        return middleName;
    }



    /**
     * When name is empty, it is built from the first, middle and last names with
     * AppUtils.joinWithSpaces and stored in name. Later calls then return the stored value even if
     * the name parts change afterwards. A name received from the server always takes precedence
     * over the parts.
     */
    public String getDisplayName() {
        // If there is no name field, imply it from first, middle & lastname together
        if (TextUtils.isEmpty(name)) {
            name = AppUtils.joinWithSpaces(firstName, middleName, lastName);
        }
        return name;
    }



    public String getPlayerCode() {
        return playerCode;
    }
}
