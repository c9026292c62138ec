/*
 * Reads a person's identifiers, group name and singles, doubles and mixed levels from an XML node,
 * plus one OrganizationPersonMembership per child of the OrganizationPersonMemberships group. The
 * values are exposed through read-only getters. Fields are filled only by parse, and the implicit
 * constructor leaves every field null.
 */
package app.membership;

import com.telbeza.common.XmlBuilder;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrganizationPerson implements Serializable 
{
	public static OrganizationPerson parse(Node o_Node)
	{
		OrganizationPerson i_Person = new OrganizationPerson();
		
		Node i_Child = null;
		
		i_Person.code = XmlBuilder.getString(o_Node, "Code");
		i_Person.memberId = XmlBuilder.getString(o_Node, "MemberID");
		i_Person.nationalId = XmlBuilder.getString(o_Node, "NationalID");
		i_Person.intMemberId = XmlBuilder.getString(o_Node, "IntMemberID");
		
		i_Person.organizationGroupName = XmlBuilder.getString(o_Node, "OrganizationGroupName");
		i_Person.singlesLevel = XmlBuilder.getString(o_Node, "SinglesLevel");
		i_Person.doublesLevel = XmlBuilder.getString(o_Node, "DoublesLevel");
		i_Person.mixedLevel = XmlBuilder.getString(o_Node, "MixedLevel");
		
		XmlBuilder.getString(o_Node, "JuniorSinglesLevel");
		XmlBuilder.getString(o_Node, "JuniorDoublesLevel");
		XmlBuilder.getString(o_Node, "JuniorMixedLevel");

		// Membership
		i_Child = XmlBuilder.findGroup(o_Node, "OrganizationPersonMemberships");
		if (i_Child != null)
		{
			NodeList i_Children = i_Child.getChildNodes();
			// The list is created only when the group exists, so getMemberships returns null
			// rather than an empty list for a node without it; when the group exists, each child
			// node is parsed in order.
			i_Person.memberships = new ArrayList();
			for (int i = 0; i < i_Children.getLength(); i++)
				i_Person.memberships.add(OrganizationPersonMembership.parse(i_Children.item(i)));
		}
		
		return i_Person;
}

	public ArrayList<OrganizationPersonMembership> getMemberships()
	{
		return memberships;
	}

	public String getCode()
	{
		return code;
	}

	public String getDoublesLevel()
	{
		return doublesLevel;
	}

	public String getIntMemberId()
	{
		return intMemberId;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public String getMixedLevel()
	{
		return mixedLevel;
	}

	public String getNationalId()
	{
		return nationalId;
	}

	public String getOrganizationGroupName()
	{
		return organizationGroupName;
	}

	public String getSinglesLevel()
	{
		return singlesLevel;
	}
	
	private String code;
	private String memberId;
	private String nationalId;
	private String intMemberId;
	private String organizationGroupName;
	private String singlesLevel;
	private String doublesLevel;
	private String mixedLevel;
	
	/**
	 * Holds OrganizationPersonMembership items and is typed only through getMemberships.
	 */
	private ArrayList memberships;
}
