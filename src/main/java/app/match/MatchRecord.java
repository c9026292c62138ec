/*
 * Holds the outcome of one match as read from an XML result node: team scores, a parsed winner
 * value, the user's edit access, flags for four players and a winner, completion flags for seven
 * sets, and a list of result messages. fromNode fills the fields from named child values, and the
 * query methods read them back. isValid and allPlayersPresent combine the player flags, and
 * getResultText joins the collected messages.
 */
package app.match;

import com.telbeza.common.XmlBuilder;
import com.telbeza.match.MatchDefaults;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MatchRecord {

    private int team1Score;
    private int team2Score;
    private boolean team1Player1 = false;
    private boolean team1Player2 = false;
    private boolean team2Player1 = false;
    private boolean team2Player2 = false;
    private boolean winner = false;
    private boolean set1Complete = false;
    private boolean set2Complete = false;
    private boolean set3Complete = false;
    private boolean set4Complete = false;
    private boolean set5Complete = false;
    private boolean set6Complete = false;
    private boolean set7Complete = false;

    /**
     * Raw list of message objects that both fromNode and addResultMessage append to; any entry
     * makes isValid return false.
     */
    private ArrayList resultMessages = new ArrayList();

    /**
     * Starts as MatchDefaults.UNSET_VALUE, which lasts only on instances built with the
     * constructor, since fromNode always overwrites it.
     */
    private int parsedWinner = MatchDefaults.UNSET_VALUE;
    private boolean userHasEditAccess;

    public static MatchRecord fromNode(Node resultNode) {
        MatchRecord matchRecord = new MatchRecord();
        // IsValid decides which branch runs below; the scores, parsed winner and edit access are
        // read in both cases.
        boolean isValid = XmlBuilder.getBoolean(resultNode, "IsValid");
        matchRecord.parsedWinner = XmlBuilder.getInt2(resultNode, "ParsedWinner");
        matchRecord.team1Score = XmlBuilder.getInt2(resultNode, "ParsedTeam1Score");
        matchRecord.team2Score = XmlBuilder.getInt2(resultNode, "ParsedTeam2Score");
        XmlBuilder.getInt2(resultNode, "ParsedMatchWinner");
        matchRecord.userHasEditAccess = XmlBuilder.getBoolean(resultNode, "UserHasEditAccess");

        // When the node is not marked valid, the player, winner and set flags and the messages
        // come from the node, so isValid can later report false.
        if (!isValid) {
            matchRecord.team1Player1 = XmlBuilder.getBoolean(resultNode, "Team1Player1");
            matchRecord.team1Player2 = XmlBuilder.getBoolean(resultNode, "Team1Player2");
            matchRecord.team2Player1 = XmlBuilder.getBoolean(resultNode, "Team2Player1");
            matchRecord.team2Player2 = XmlBuilder.getBoolean(resultNode, "Team2Player2");
            matchRecord.winner = XmlBuilder.getBoolean(resultNode, "Winner");

            // The set flags are read with an extra true argument, unlike the player flags above.
            matchRecord.set1Complete = XmlBuilder.getBoolean(resultNode, "Set1", true);
            matchRecord.set2Complete = XmlBuilder.getBoolean(resultNode, "Set2", true);
            matchRecord.set3Complete = XmlBuilder.getBoolean(resultNode, "Set3", true);
            matchRecord.set4Complete = XmlBuilder.getBoolean(resultNode, "Set4", true);
            matchRecord.set5Complete = XmlBuilder.getBoolean(resultNode, "Set5", true);
            matchRecord.set6Complete = XmlBuilder.getBoolean(resultNode, "Set6", true);
            matchRecord.set7Complete = XmlBuilder.getBoolean(resultNode, "Set7", true);

            Node resultMessagesNode = XmlBuilder.findGroup(resultNode, "ResultMessages");
            if (resultMessagesNode != null) {
                NodeList messageList = resultMessagesNode.getChildNodes();
                // Every child node returned by getChildNodes, element or text, adds its text
                // content as one message.
                for(int ii = 0; ii < messageList.getLength(); ii++) {
                    Node messageNode = messageList.item(ii);
                    String messageText = messageNode.getTextContent();
                    matchRecord.resultMessages.add(messageText);
                }
            }
        } else {
            // isValid is true here, so all five flags become true while the set flags stay false
            // and the message list stays empty; isValid() on the result then returns true.
            matchRecord.setAllPlayers(isValid);
        }
        return matchRecord;
    }

    public void addResultMessage(String message) {
        resultMessages.add(message);
    }

    public void setAllPlayers(boolean enabled) {
        this.winner = enabled;
        this.team1Player1 = enabled;
        this.team1Player2 = enabled;
        this.team2Player1 = enabled;
        this.team2Player2 = enabled;
    }

    public boolean isValid() {
        // True only when all five flags are set and no message has been added; for example, one
        // added message makes it false even with every flag true.
        return this.winner && this.team1Player1 && this.team1Player2 && this.team2Player1 && this.team2Player2 && resultMessages.size() == 0;
    }

    // Intentionally does nothing.
    public void setPlaceholder(boolean placeholder) {
    }

    public boolean allPlayersPresent() {
        return this.team1Player1 && this.team1Player2 && this.team2Player1 && this.team2Player2;
    }

    public int getTeam1Score() {
        return team1Score;
    }

    public int getTeam2Score() {
        return team2Score;
    }

    public int getParsedWinner() {
        return parsedWinner;
    }

    public boolean isSet1Complete() {
        return set1Complete;
    }

    public boolean isSet2Complete() {
        return set2Complete;
    }

    public boolean isSet3Complete() {
        return set3Complete;
    }

    public boolean isSet4Complete() {
        return set4Complete;
    }

    public boolean isSet5Complete() {
        return set5Complete;
    }

    public boolean isSet6Complete() {
        return set6Complete;
    }

    public boolean isSet7Complete() {
        return set7Complete;
    }

    public boolean isTeam1Player1() {
        return team1Player1;
    }

    public boolean isTeam1Player2() {
        return team1Player2;
    }

    public boolean isTeam2Player1() {
        return team2Player1;
    }

    public boolean isTeam2Player2() {
        return team2Player2;
    }

    public boolean isWinner() {
        return winner;
    }

    public String getResultText() {
        StringBuilder builder = new StringBuilder();
        // Each message is followed by a newline, so two messages give two lines that each end in a
        // newline, and an empty list gives an empty string.
        for(Object message: resultMessages) {
            builder.append(message + "\n");
        }
        return builder.toString();
    }

    public boolean isEditAccessGranted() {
        return userHasEditAccess;
    }
}
