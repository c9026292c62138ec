/*
 * Holds one membership parsed from XML, with role name, group name and start and end dates, and
 * binds it into a list row through getView. getView reuses a supplied row view's holder when the
 * view's tag passes its check. getViewType returns the same constant for every instance.
 */
package app.membership;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

public class OrganizationPersonMembership implements Serializable, ViewTypeProvider
{
	public static OrganizationPersonMembership parse(Node o_Node)
	{
		OrganizationPersonMembership i_Membership = new OrganizationPersonMembership();
		i_Membership.roleName = XmlBuilder.getString(o_Node, "OrganizationGroupRoleName");
		i_Membership.groupName = XmlBuilder.getString(o_Node, "OrganizationGroupName");
		i_Membership.startDate = XmlBuilder.getDate(o_Node, "StartDate");
		i_Membership.endDate = XmlBuilder.getDate(o_Node, "EndDate");
		
		XmlBuilder.getInt(o_Node, "Status", -1);
		XmlBuilder.getString(o_Node, "CategoryName");
		XmlBuilder.getString(o_Node, "MembershipName");
		XmlBuilder.getInt(o_Node, "PaymentStatusID", -1);

		return i_Membership;
	}
	
	
	// Methods
	public static View getView(View o_ContextView, ViewGroup o_ParentGroup, OrganizationPersonMembership p_Membership, LayoutInflater i_Inflater)
	{
		// A new row is inflated and a MembershipViewHolder is stored as its tag unless
		// o_ContextView is non-null and tagged with an object whose class is exactly
		// OrganizationPersonMembership; only in that case is the existing tag reused.
		View i_View = o_ContextView;
		MembershipViewHolder i_Holder = null;
		if ((i_View == null) || (i_View.getTag() == null) || (i_View.getTag().getClass() != OrganizationPersonMembership.class))
		{
			// if it's not recycled, initialize some attributes
			i_View = i_Inflater.inflate(R.layout.list_organizationperson_membership, o_ParentGroup, false);
			TextView i_RoleNameView = (TextView)i_View.findViewById(R.id.txtRoleName);
			TextView i_GroupNameView = (TextView)i_View.findViewById(R.id.txtGroupName);
			TextView i_StartDateView = (TextView)i_View.findViewById(R.id.txtStartDate);
			TextView i_EndDateView = (TextView)i_View.findViewById(R.id.txtEndDate);
			
			i_Holder = new MembershipViewHolder();
			i_Holder.roleNameView = i_RoleNameView;
			i_Holder.groupNameView = i_GroupNameView;
			i_Holder.startDateView = i_StartDateView;
			i_Holder.endDateView = i_EndDateView;
			
			i_View.setTag(i_Holder);
		}

		// Reached either with the freshly built holder or on the reuse path, where the existing
		// tag is cast to the holder type.
		if (i_Holder == null) i_Holder = (MembershipViewHolder)i_View.getTag();

		i_Holder.roleNameView.setText(p_Membership.roleName);
		i_Holder.groupNameView.setText(p_Membership.groupName);
		i_Holder.startDateView.setText(AppUtils.formatLongDate(p_Membership.startDate));
		
		// An absent end date, or one whose year is 9999 or later, shows the permanent text instead
		// of a date: a year of 9999 shows permanent, while a year of 9998 is formatted as a long
		// date.
		if ((p_Membership.endDate != null) && ((AppUtils.getYear(p_Membership.endDate) >= 9999) == false))
			i_Holder.endDateView.setText(AppUtils.formatLongDate(p_Membership.endDate));
		else
			i_Holder.endDateView.setText(ApplicationController.getAppContext().getString(R.string.permanent));
		
		return i_View;
	}

	// Implement Interface ViewTypeProvider
	@Override
	public int getViewType()
	{
		return 26;
	}
	
	// Properties
	public String getGroupName()
	{
		return groupName;
	}

	private String roleName;
	private String groupName;
	private Date startDate;
	private Date endDate;
}
