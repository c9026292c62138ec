/*
 * Custom RelativeLayout that shows a player's header: name, club, photo, flag, levels, rankings,
 * an external link, and favourite and profile buttons. Both constructors fetch the application
 * controller and call initViews, which inflates player_header and caches the child views.
 * bindPlayer must run after construction to fill these views. Which parts are visible depends on
 * ApplicationController settings, the login state and which player fields are set. The click
 * listeners created in bindPlayer receive this view.
 */
package com.telbeza.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.ranking.Ranking;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

public class playerHeaderView extends RelativeLayout
{

    /**
     * Holds the player passed to the last bindPlayer call.
     */
    Player player;
    public Button profileButton;

    private TextView   titleView;
    private TextView   levelView;
    private TextView   clubView;
    private TextView   rankingView;
    private ImageView photoView;
    private ImageView flagView;
    public   TextView externalLinkView;
    TextView favButton;
    /**
     * Kept so bindPlayer can resolve flag drawables against this context's package name.
     */
    Context   context;
    private ApplicationController controller;

    public playerHeaderView(Context  context)
    {
        super(context);
        this.context = context;
        controller = (ApplicationController) ApplicationController.getAppContext();
        initViews(context);

    }

    /**
     * Fetches the controller again if it is null, so callers get it even when the constructor's
     * lookup returned null.
     */
    final ApplicationController getController()
    {
        if (controller == null)
        {
            controller = (ApplicationController) ApplicationController.getAppContext();

        }
        return controller;
    }

    public playerHeaderView(Context  context, AttributeSet attrs)
    {
        super(context,attrs);
        this.context = context;
        controller = (ApplicationController) ApplicationController.getAppContext();
        initViews(context);

    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. For
     * example, a ContextThemeWrapper around an Activity returns that Activity. It returns null for
     * a null context or one that is neither kind.
     */
    static Activity findActivity(Context context)
    {
        if (context == null)
        {
            return null;
        }
        if (context instanceof Activity)
        {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper)
        {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

 /**
  * Does nothing if the layout gave no profile button.
  */
 public    void setProfileClickListener(View.OnClickListener listener)
    {
        if(profileButton!=null)
            profileButton.setOnClickListener(listener);
    }



    /**
     * player must be non-null, because its getters are called without checks.
     */
    public void  bindPlayer(Player player)
    {
        this.player = player;

        // Hidden first. It is shown only when favourites are enabled, a controller exists, the
        // user is logged in and the player is identifiable.
        favButton.setVisibility(View.GONE);
        if (ApplicationController.getSettings().getShowFavourites() && getController() != null && getController().isLoggedIn() && player.isIdentifiable())
        {
            favButton.setText(IconFont.letterB);
            favButton.setVisibility(View.VISIBLE);

            // The icon colour shows whether the logged-in user already has this player as a
            // favourite.
            if (getController().getLoginUser().isFavouritePlayer(player))
            {
                favButton.setTextColor(getController().getResources().getColor(R.color.rootbuttonIcon));
            }
            else
            {
                favButton.setTextColor(getController().getResources().getColor(R.color.rootbuttonIconInactive));
            }
            favButton.setOnClickListener(new FavouriteClickListener2(this));
        }
        else
        {
            favButton.setVisibility(View.GONE);
        }

        {
            // Visibility follows the settings, but the click listener is attached in either case.
            if(ApplicationController.getSettings().getShowPlayerProfile())
                profileButton.setVisibility(VISIBLE);
            else
                profileButton.setVisibility(GONE);

            profileButton.setOnClickListener(new HeaderClickListener(this));

        }


        titleView.setText(player.getDisplayName());
        // The profile group name is preferred for the club line; the club's name is used only when
        // it is empty.
        if (!TextUtils.isEmpty(player.getProfileGroupName()))
        {
            clubView.setText(player.getProfileGroupName());
        }
        else
        {
            if (player.getClub() != null)
            {
                clubView.setText(player.getClub().getName());
            }
        }

        player.loadPhoto(photoView);

        if (!TextUtils.isEmpty(player.getCountryCode()))
        {
            // The flag is looked up as a drawable named after the lower-cased country code, so
            // "NL" looks for "nl". getIdentifier returns 0 when no match exists, and the flag is
            // then left unchanged.
            int resourceID = this.getResources().getIdentifier(player.getCountryCode().toLowerCase(), "drawable", context.getPackageName());
            if (resourceID > 0)
                flagView.setImageResource(resourceID);
        }

        // The single, double and mixed levels are joined into one string, labelled with the
        // playerLevel string.
        String levels = AppUtils.joinParenthesized(player.getLevelSingle(), player.getLevelDouble(), player.getLevelMix());
        if (!TextUtils.isEmpty(levels))
        {
            levelView.setText(String.format("%s: %s", ApplicationController.getAppContext().getString(R.string.playerLevel), levels));
            levelView.setVisibility(View.VISIBLE);
        }
        else
        {
            levelView.setVisibility(View.INVISIBLE);
        }

        //Club Level
        if(player.getUserProfile()!=null)
        {
            if(ApplicationController.getSettings().getShowPlayerStrength())
            {
                // The user profile's levels are joined in the order single, mix, double.
                String clubLevel = AppUtils.joinParenthesized(player.getUserProfile().getLevelSingle(), player.getUserProfile().getLevelMix(), player.getUserProfile().getLevelDouble());
                if (!TextUtils.isEmpty(clubLevel))
                {
                    levelView.setText(String.format("%s: %s", ApplicationController.getAppContext().getString(R.string.playerLevel), clubLevel));

                    levelView.setVisibility(View.VISIBLE);
                }
                else
                {
                    levelView.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                levelView.setVisibility(View.INVISIBLE);
            }
            // When the profile has a club, its text replaces the club line set above.
            if(!TextUtils.isEmpty(player.getUserProfile().getClub()))
            {
                clubView.setText(player.getUserProfile().getClub());
                clubView.setVisibility(VISIBLE);
            }
            else
            {
                clubView.setVisibility(View.INVISIBLE);
            }

            levelView.setVisibility(View.GONE);

        }

        // Only entries whose class is exactly Ranking are added, each as "name: rank". For
        // example, rankings A at 3 and B at 12 give "A: 3, B: 12".
        if (player.getRankings() != null && player.getRankings().size() > 0)
        {
            String rankingStr = "";
            for (Object objRankingEntry : player.getRankings())
            {
                if (!TextUtils.isEmpty(rankingStr))
                {
                    rankingStr = rankingStr + ", ";
                }

                if (objRankingEntry.getClass() == Ranking.class)
                {
                    Ranking rankingEntry = (Ranking) objRankingEntry;
                    rankingStr = rankingStr + rankingEntry.getName() + ": " + rankingEntry.getRank();
                }
            }

            // An empty result, with no Ranking entries, leaves the ranking line invisible.
            if (!TextUtils.isEmpty(rankingStr))
            {
                rankingView.setText(String.format("%s: %s", ApplicationController.getAppContext().getString(R.string.ranking), rankingStr));
                rankingView.setVisibility(View.VISIBLE);
            }
            else
            {
                rankingView.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            rankingView.setVisibility(View.INVISIBLE);
        }

        //External Link
        if (!TextUtils.isEmpty(player.getExternalLink()) && !TextUtils.isEmpty(player.getExternalLinkText()))
        {
            externalLinkView.setText(player.getExternalLinkText());
            externalLinkView.setVisibility(View.VISIBLE);
            externalLinkView.setOnClickListener(new WebsiteClickListener(this));
        }
        else
        {
            externalLinkView.setOnClickListener(null);
            externalLinkView.setVisibility(View.GONE);
        }
    }

 /**
  * The layout is inflated detached and then added as a child, so the findViewById calls on this
  * view find its children.
  */
 protected    void initViews(Context context)
    {
        // Inflate the main view
        View v = View.inflate(context, R.layout.player_header, null);
        addView(v);

        photoView = (ImageView) findViewById(R.id.playerPhoto);
        flagView = (ImageView) findViewById(R.id.playerFlag);
        titleView = (TextView) findViewById(R.id.playerTitle);
        levelView = (TextView) findViewById(R.id.playerLevel);
        clubView = (TextView) findViewById(R.id.playerClub);
        rankingView = (TextView) findViewById(R.id.txtRanking);
        favButton= (TextView) findViewById(R.id.favButton);
        favButton.setText(IconFont.letterB);
        favButton.setTypeface(IconFont.loadIconTypeface());
        // The favourite icon uses the icon font and the active colour until bindPlayer changes it.
        favButton.setTextColor(getResources().getColor(R.color.rootbuttonIcon));

        externalLinkView= (TextView) v.findViewById(R.id.txtExternalLink);
        // OR-ing the underline flag keeps the view's existing paint flags.
        externalLinkView.setPaintFlags(externalLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        profileButton= (Button) findViewById(R.id.btnGoToProfile);
     }
}
