/*
 * Holds the id and both teams' points for one set. parse reads them from a Set XML node, and
 * appendSet writes them back under a Sets group for SubMatch.save.
 */
package app.match;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;

import java.io.Serializable;

import org.w3c.dom.Node;

public class SubMatchSet implements Serializable 
{
	private int setId;
	private int team1Points;
	private int team2Points;
	
	public SubMatchSet()
	{
		// -1 marks a value that was neither parsed nor assigned; the won-set counts in SubMatch
		// treat -1/-1 as a tie.
		setId = -1;
		team1Points = -1;
		team2Points = -1;
	}
	
	public static Node appendSet(SubMatchSet p_Set, Node o_SetsNode, SyncClient o_Xml)
	{
		Node i_SetNode = null;
		// The new Set group is returned so callers can append further items to it.
		i_SetNode = o_Xml.getXml().addGroup(o_SetsNode, "Set");
		o_Xml.getXml().addIntegerItem(i_SetNode, "SetID", p_Set.setId);
		o_Xml.getXml().addIntegerItem(i_SetNode, "Team1Points", p_Set.team1Points);
		o_Xml.getXml().addIntegerItem(i_SetNode, "Team2Points", p_Set.team2Points);
		return i_SetNode;
	}
	
	public static SubMatchSet parse(Node o_Node)
	{
		SubMatchSet i_Set = new SubMatchSet();
		i_Set.setId = XmlBuilder.getInt2(o_Node, "SetID");
		XmlBuilder.getString(o_Node, "SetValue");
		i_Set.team1Points = XmlBuilder.getInt2(o_Node, "Team1Points");
		i_Set.team2Points = XmlBuilder.getInt2(o_Node, "Team2Points");

		return i_Set;
	}
	
	// Properties
	public void setSetId(int p_SetId)
	{
		setId = p_SetId;
	}
	
	public void setTeam1Points(int p_Team1Points)
	{
		team1Points = p_Team1Points;
	}
	
	public int getSetId()
	{
		return setId;
	}

	public void setTeam2Points(int p_Team2Points)
	{
		team2Points = p_Team2Points;
	}
	
	public int getTeam1Points()
	{
		return team1Points;
	}

	public int getTeam2Points()
	{
		return team2Points;
	}
}
