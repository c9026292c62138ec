/*
 * ArrayAdapter that renders a mixed list of app objects and picks each row's layout from a numeric
 * type. getItemType maps an item to its type through ViewTypeProvider, or to 12 for a String.
 * getView switches on that type and hands the row to the item class's own static view builder.
 * displayFlags, made of AdapterStyle bits, chooses between variants of a type, and currentTeam
 * marks rows that belong to one team. The constructor keeps a cloned snapshot in originalItems,
 * and ArrayAdapterFilter uses it to narrow the shown rows by tournament name.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.telbeza.banners.BannerManager;
import com.telbeza.club.Club;
import com.telbeza.club.MatchTypeStats;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.common.AppUtils;
import com.telbeza.location.Location2;
import com.telbeza.match.MatchComment;
import com.telbeza.match.MatchItemView;
import com.telbeza.match.TeamMatch;
import com.telbeza.news.NewsItem;
import com.telbeza.player.BiographyEntry;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankHistoryItem;
import com.telbeza.ranking.RankingCategory;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tournament.draw.Entry;
import com.telbeza.tournament.draw.Event;

import app.favourite.Favourite;
import app.match.SubMatch;
import app.membership.OrganizationPersonMembership;
import app.usermessage.UserMessage;

import java.util.ArrayList;

/**
 * Dedicated Array adapter to display different collection Items
 * a switch statement will decide which view to use for a certain item
 *
 */
public class VisualArrayAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    /**
     * Snapshot cloned in the constructor and used by ArrayAdapterFilter as the unfiltered source,
     * so items added later through the adapter are not in it.
     */
    public ArrayList originalItems;
    /**
     * Rows currently shown: first the constructor's list, then whatever the filter last published.
     */
    public ArrayList visibleItems;

    /**
     * Class hash of String, which getItemType uses to recognise plain strings that carry no
     * ViewTypeProvider.
     */
    private static final int stringTypeHash = String.class.hashCode();

    // !!! IMPORTANT: increment this number when adding a new type
    public static int viewTypeCount = 27;

    /**
     * Each case casts the item to the class that reports that type number. A number reported by a
     * different class ends in a ClassCastException. convertView is passed on so each builder can
     * reuse a recycled row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);

        int viewResult = getItemType(item);
        View view = null;

        switch (viewResult) {
            case 1: {
                // Example: a currentTeam with id 42 and a match whose second club team has id 42
                // gives colorize true. A null current team, or one with id 0, never colorizes.
                ClubTeam cTeam = currentTeam;

                boolean colorize = (cTeam != null && cTeam.getTeamId() > 0 &&
                        (((TeamMatch)item).getClubTeam1() != null && ((TeamMatch)item).getClubTeam1().getTeamId() == cTeam.getTeamId()
                                || ((TeamMatch)item).getClubTeam2() != null && ((TeamMatch)item).getClubTeam2().getTeamId() == cTeam.getTeamId()));

                // Flags are tested as full masks, so COMPACT counts only when all its bits are set
                // in displayFlags.
                view = MatchItemView.getView(convertView, parent, (TeamMatch)item, inflater, colorize, (displayFlags & AdapterStyle.COMPACT) == AdapterStyle.COMPACT);
                break;
            }

            case 2: {
                // With SECTION_HEADER set, the tournament appears as a section header showing its
                // name instead of a tournament row.
                if ((displayFlags & AdapterStyle.SECTION_HEADER) == AdapterStyle.SECTION_HEADER) {
                    view = SectionItem.getSectionView(convertView, parent, new SectionItem(((TournamentSummary) item).getName()), inflater);
                } else {
                    TournamentSummary tView = (TournamentSummary) item;
                    // The flag is written onto the item itself before binding, so it stays on the
                    // TournamentSummary after this call.
                    tView.showLastUpdated = (displayFlags & AdapterStyle.SHOW_LAST_UPDATED) == AdapterStyle.SHOW_LAST_UPDATED;

                    view = TournamentSummary.getListView(convertView, parent, tView, inflater);
                }
                break;
            }
            case 3: {
                SectionItem sItem = ((SectionItem)item);

                // last entry can be a clickable fold icon
                if (sItem.getCount() == 1) {
                    boolean newView = true;
                    // Both kinds of type-3 row share one view type. A recycled view is therefore
                    // reused only when its tag's class is exactly ItemViewHolder; otherwise a
                    // list_item_section_secondary row is inflated and tagged.
                    if (convertView != null){
                        Object tag = convertView.getTag();
                        if (tag != null &&  tag.getClass() == ItemViewHolder.class)
                            newView = false;
                    }

                    ItemViewHolder hi = null;
                    View itemView = null;

                    if (newView){
                        itemView = inflater.inflate(R.layout.list_item_section_secondary, parent, false);
                        TextView titleView = (TextView) itemView.findViewById(R.id.list_item_section_text);

                        hi = new ItemViewHolder();
                        hi.titleView = titleView;
                        itemView.setTag(hi);
                    }
                    else{
                        itemView = convertView;
                    }

                    // hi is set only for a freshly inflated row. A reused row supplies its holder
                    // through its tag.
                    ItemViewHolder myHolder = (hi == null) ? (ItemViewHolder)itemView.getTag() : hi;

                    myHolder.titleView.setText(sItem.getTitle());

                    view =  itemView;

                } else {
                    view = SectionItem.getSectionView(convertView, parent,((SectionItem)item), inflater);
                }
                break;
            }
            case 4: {
                // BIG_CLUB selects the large club row; without it the compact list row is used.
                if ((displayFlags & AdapterStyle.BIG_CLUB) == AdapterStyle.BIG_CLUB) {
                    view = Club.bigItemView(convertView, parent, (Club) item, inflater);
                } else {
                    view = Club.listItemView(convertView, parent, (Club) item, inflater);
                }
                break;
            }
            case 5: {
                // Variants are tried in the order BIG_TEAM, STANDINGS, MEDIUM_TEAM, so when
                // several flags are set the first match wins.
                if ((displayFlags & AdapterStyle.BIG_TEAM) == AdapterStyle.BIG_TEAM){
                    view = ClubTeam.bigItemView(convertView, parent, (ClubTeam) item, inflater);
                } else if ((displayFlags & AdapterStyle.STANDINGS) == AdapterStyle.STANDINGS) {
                    // Example: team codes "ABC" and "abc" match ignoring case, so colorize is
                    // true. If either code is empty, equal positive ids such as 7 and 7 still
                    // colorize, while an item id of 0 does not.
                    boolean colorize;
                    ClubTeam cItem =(ClubTeam)item;
                    // highlight the current team, matched by code or by id
                    if (currentTeam == null || (
                        TextUtils.isEmpty(cItem.getTeamCode()) ||
                        TextUtils.isEmpty(currentTeam.getTeamCode()) ||
                        !cItem.getTeamCode().equalsIgnoreCase(currentTeam.getTeamCode())) &&
                        (cItem.getTeamId() <= 0 || cItem.getTeamId() != currentTeam.getTeamId())
                   )
                        colorize = false;
                    else
                        colorize = true;
                    view = ClubTeam.standingItemView(convertView, parent, (ClubTeam) item, inflater, colorize);
                } else if ((displayFlags & AdapterStyle.MEDIUM_TEAM) == AdapterStyle.MEDIUM_TEAM){
                    view = ClubTeam.mediumItemView(convertView, parent, (ClubTeam) item, inflater);
                }
                else {
                    view = ClubTeam.itemView(convertView, parent, (ClubTeam) item, inflater);
                }
                break;
            }
            case 6:
                view = Location2.getView(convertView, parent, (Location2) item, inflater);
                break;
            case 7:
                // BIG_PLAYER takes precedence over SUBSCRIPTION. With neither set, the plain row
                // shows flags only when SHOW_FLAGS is set.
                if ((displayFlags & AdapterStyle.BIG_PLAYER) == AdapterStyle.BIG_PLAYER){
                    view = Player.statsView(convertView, parent, (Player) item, inflater);
                } else if ((displayFlags & AdapterStyle.SUBSCRIPTION) == AdapterStyle.SUBSCRIPTION) {
                    view = Player.subscriptionView(convertView, parent, (Player) item, inflater);
                } else{
                    boolean showFlag = (displayFlags & AdapterStyle.SHOW_FLAGS) == AdapterStyle.SHOW_FLAGS;
                    view = Player.itemView(convertView, parent, (Player) item, inflater, showFlag);
                }
                break;
            case 8:
                view = Event.getListItemView(convertView, parent, (Event) item, inflater);
                break;
            case 9:
                // BIG_DRAW selects the draw's subscription view; otherwise the ordinary draw view
                // is used.
                if ((displayFlags & AdapterStyle.BIG_DRAW) == AdapterStyle.BIG_DRAW){
                    view = Draw.getSubscriptionView( convertView, parent, (Draw) item, inflater);
                }
                else {
                    view = Draw.getDrawView(convertView, parent, (Draw) item, inflater);
                }
                break;
            case 10:
                view = BannerManager.bindView(convertView, parent, (BannerManager) item, inflater);
                break;
            case 11:
                view = Favourite.bindView(convertView, parent, (Favourite) item, inflater);
                break;
            case 12:
                // Plain strings reach this case through getItemType's String check rather than
                // through ViewTypeProvider.
                view = AppUtils.getListItemView(convertView, parent, (String) item, inflater);
                break;
            case 13:
                view = MatchItemView.getSummaryView(convertView, parent, (SubMatch) item, inflater, (displayFlags & AdapterStyle.COMPACT) == AdapterStyle.COMPACT);
                break;
            case 14:
                view = Entry.getEntryView(convertView, parent, (Entry) item, inflater);
                break;
            case 15:
                // With RANKING set, the entry is shown as a head-to-head row; otherwise the
                // players present decide the layout.
                if ((displayFlags & AdapterStyle.RANKING) == AdapterStyle.RANKING){
                    view = PlayerRankingEntry.getHead2HeadView(convertView, parent, (PlayerRankingEntry) item, inflater);
                } else{
                    PlayerRankingEntry pEntry = (PlayerRankingEntry) item;
                    Player player1 = pEntry.getFirstPlayer();
                    Player player2 = pEntry.getSecondPlayer();
                    // One player gives a singles row and two give a doubles row. If the first
                    // player is missing, a new empty Player fills a singles row.
                    if (player1 != null && player2 == null) {
                        view = PlayerRankingEntry.getRankingView(convertView, parent, pEntry, player1, inflater);
                    } else if (player1 != null && player2 != null) {
                        view = PlayerRankingEntry.getDoubleRankingView(convertView, parent, pEntry, player1, player2, inflater);
                    } else {
                        view = PlayerRankingEntry.getRankingView(convertView, parent, pEntry, new Player(), inflater);
                    }
                }
                break;
            case 16:
                view = MatchTypeStats.createView(convertView, parent, (MatchTypeStats) item, inflater);
                break;
            case 17:
                view = TitleTextItem.bindView(convertView, parent, (TitleTextItem) item, inflater);
                break;
            case 18:
                view = UserMessage.bindView(convertView, parent, (UserMessage) item, inflater);
                break;
            case 19:
                view = ActionItem.getView(convertView, parent, (ActionItem) item, inflater);
                break;
            case 20:
                view = MatchComment.getView(convertView, parent, (MatchComment) item, inflater);
                break;
            case 21:
                view = Ranking.getView(convertView, parent, (Ranking) item, inflater);
                break;
            case 22:
                view = RankHistoryItem.getView(convertView, parent, (RankHistoryItem) item, inflater);
                break;
            case 23:
                view = BiographyEntry.getBiographyView(convertView, parent, (BiographyEntry) item, inflater);
                break;
            case 24:
                view = RankingCategory.getView(convertView, parent, (RankingCategory) item, inflater);
                break;
            case 25:
                view = NewsItem.inflateView(convertView, parent, (NewsItem) item, inflater);
                break;
            case 26:
                view = OrganizationPersonMembership.getView(convertView, parent, (OrganizationPersonMembership) item, inflater);
                break;
            // Type 0 (null or unrecognised items) and any number without a case land here and show
            // an empty-text list row instead of throwing.
            default:
                Log.e("VisualArrayAdapter", "INVALID OBJECT IN VIEW");
                view = AppUtils.getListItemView(convertView, parent, "", inflater);
        }
        return view;
    }

    /**
     * Bit set of AdapterStyle flags. Zero selects the default row for every type.
     */
    private int displayFlags;
    /**
     * Team whose rows are highlighted in match and standings views; null turns highlighting off.
     */
    private ClubTeam currentTeam;

    /**
     * items becomes the ArrayAdapter's backing list and visibleItems, while originalItems is a
     * separate shallow clone. A null list leaves originalItems null.
     */
    public VisualArrayAdapter(Context context, int id, ArrayList items) {
        super(context, id, items);
        inflater = LayoutInflater.from(context);
        if (items != null)
            originalItems = (ArrayList)items.clone();
        visibleItems = items;
        // Created once, so getFilter always returns this same ArrayAdapterFilter.
        filter = new ArrayAdapterFilter(this, null);
    }


    /**
     * Returns getViewType for ViewTypeProvider items, 12 for a String, and 0 for null or anything
     * else. getView and getItemViewType both depend on this mapping.
     */
    public static int getItemType(Object item) {
        int result = 0;
        if (item == null)
            return 0;

        if (item instanceof ViewTypeProvider)
            result = ((ViewTypeProvider)item).getViewType();
        else  {
            // check for string type
            int hash = item.getClass().hashCode();
            // Comparing class hashes means only String itself, not other CharSequence types, maps
            // to 12.
            if (hash == stringTypeHash)
                result = 12;
        }
        return result;
    }

    /**
     * ListView needs values from 0 to getViewTypeCount()-1 to recycle rows. With 27 types, that is
     * 0 through 26.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemType(getItem(position));
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }


    /**
     * Inflates list_loading_item without a parent, for callers that want a loading row.
     */
    public static View createLoadingView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.list_loading_item, null);
    }

    /**
     * Applies only to rows bound afterwards; rows already on screen keep their look until they are
     * rebound.
     */
    public void setDisplayFlags(int flags){
        displayFlags = flags;
    }

    public void setCurrentTeam(ClubTeam team){
        currentTeam = team;
    }

    private Filter filter;

    @Override
    public Filter getFilter(){
        return  filter;
    }

}
