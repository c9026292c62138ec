/*
 * Keeps the four TextViews of one membership row, filled by OrganizationPersonMembership.getView.
 */
package app.membership;

import android.widget.TextView;

class MembershipViewHolder
{
    TextView roleNameView;
    TextView groupNameView;
    TextView startDateView;
    TextView endDateView;
}
