/*
 * Serializable holder of a player's match counts, both overall totals and current ones, built from
 * an XML node by fromNode.
 */
package com.telbeza.player;

import java.io.Serializable;

import org.w3c.dom.Node;

import com.telbeza.common.XmlBuilder;

public class PlayerStatistics implements Serializable
{
    /**
     * The total and current groups each hold matches, wins and losses, read from the child
     * elements with matching names.
     */
    protected String name;
    protected int totalMatches;
    protected int totalWins;
    protected int totalLosses;
    protected int currentMatches;
    protected int currentWins;
    protected int currentLosses;

    /**
     * Returns null for a null node. Otherwise each count is read through XmlBuilder.getInt2 and
     * the name through getString.
     */
    public static PlayerStatistics fromNode(Node statsNode)
    {
        if (statsNode == null)
        {
            return null;
        }
        PlayerStatistics stats = new PlayerStatistics();
        stats.name = XmlBuilder.getString(statsNode, "Name");
        stats.totalMatches = XmlBuilder.getInt2(statsNode, "TotalMatches");
        stats.totalWins = XmlBuilder.getInt2(statsNode, "TotalWins");
        stats.totalWins = XmlBuilder.getInt2(statsNode, "TotalWins");
        stats.totalLosses = XmlBuilder.getInt2(statsNode, "TotalLosses");
        stats.currentMatches = XmlBuilder.getInt2(statsNode, "CurrentMatches");
        stats.currentWins = XmlBuilder.getInt2(statsNode, "CurrentWins");
        stats.currentLosses = XmlBuilder.getInt2(statsNode, "CurrentLosses");
        return stats;
    }
}
