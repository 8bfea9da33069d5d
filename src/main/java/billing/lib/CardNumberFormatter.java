/*
 * Keeps card number text split into groups by a separator while the user types. beforeTextChanged
 * records what kind of edit is coming: a single separator being deleted, or one character added at
 * the end. afterTextChanged uses that to add or remove a separator and then rewrites the text
 * against the first GroupFormat that accepts it. The rewrite drops misplaced separators, inserts
 * them at group boundaries and cuts characters beyond totalLength. The formatting flag makes the
 * watcher ignore the change events fired by its own edits.
 */
package billing.lib;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class CardNumberFormatter implements TextWatcher {
    private char separator;
    /**
     * Index of the separator about to be deleted, or -1 when the pending edit is anything else.
     */
    private int changePos = -1;
    /**
     * True while afterTextChanged edits the text; those edits call back into this watcher, and the
     * flag turns the nested calls into no-ops.
     */
    private boolean formatting = false;
    private boolean cursorAfterSeparator;
    /**
     * Set when the pending edit inserts exactly one character at the end of the text with no
     * selection.
     */
    private boolean deletedAtEnd;
    private GroupFormat[] groups;

    public CardNumberFormatter(char separator, int groupSize, int groupCount) {
        this(separator, new GroupFormat[]{new GroupFormat(groupSize, groupCount)});
    }

    public CardNumberFormatter(char separator, GroupFormat[] f) {
        this.groups = f;
        this.separator = separator;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {

        if (!formatting) {
            // The format is chosen from the text as it stands before the fix-ups below.
            String current = s.toString();
            formatting = true;

            // Only the first accepting format is applied; a plain GroupFormat accepts anything, so
            // formats listed after one are never reached.
            for (GroupFormat g : this.groups) {
                if (g.accepts(current)) {
                    if (deletedAtEnd && (s.length() + 1) < g.totalLength) {
                        // With 4 groups of 4, typing "4" onto "123" appends a separator, and the
                        // reformat keeps it at the group boundary, giving "1234 "; after "1" the
                        // appended separator is removed again.
                        s.append(this.separator);
                    } else if (changePos > 0) {
                        // Deleting a separator also removes a neighbouring character: backspace on
                        // the trailing separator of "1234 " leaves "123".
                        if (cursorAfterSeparator) {
                            //delete separator before cursor
                            if (changePos - 1 < s.length()) {
                                s.delete(changePos - 1, changePos);
                            }
                        } else {
                            //delete separator after cursor
                            if (changePos < s.length()) {
                                s.delete(changePos, changePos + 1);
                            }
                        }
                    }

                    //reformat
                    if (s.length() > 0) {
                        int groupIdx = 0;
                        int sepPos = 0;
                        int len = s.length();
                        int i = 0;
                        boolean separate = true;
                        while (i < len) {
                            if (s.charAt(i) == separator) {
                                // A separator is dropped when it follows another separator or the
                                // start, falls inside a group, or is the last character once the
                                // text has reached totalLength.
                                if (separate || sepPos % g.groupSizes[groupIdx] != 0 || (len >= g.totalLength && i + 1 == len)) {
                                    //remove
                                    s.delete(i, i + 1);
                                    i--;
                                    len--;
                                } else {
                                    //begin new group
                                    if (sepPos > 0) {
                                        groupIdx++;
                                    }
                                    if (groupIdx >= g.groupSizes.length) {
                                        break; //end
                                    }
                                    sepPos = 0;
                                }
                                separate = true;
                            } else {
                                // Characters at index totalLength or beyond are cut, so 4 groups
                                // of 4 cap the text at 19 characters.
                                if (i >= g.totalLength) {
                                    s.delete(i, i + 1);
                                    i--;
                                    len--;
                                } else {
                                    //group full: insert a separator before this character
                                    if (sepPos > 0 && sepPos % g.groupSizes[groupIdx] == 0) {
                                        // The insert shifts the current character right; the
                                        // increment of i keeps i on that character.
                                        s.insert(i, Character.toString(separator), 0, 1);
                                        len++;
                                        i++;
                                        groupIdx++;
                                        if (groupIdx >= g.groupSizes.length) {
                                            break; //end
                                        }
                                        sepPos = 0;
                                    } else {
                                        separate = false;
                                    }
                                    sepPos++;
                                }
                            }
                            i++;
                        }
                    }
                    break;
                }
            }

            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int skipped) {
        if (!formatting) {
            int selStart = Selection.getSelectionStart(s);
            int selEnd = Selection.getSelectionEnd(s);
            //a single separator is being deleted with no selection
            if (count == 1 && skipped == 0 && s.length() > 1 && s.charAt(start) == separator && selStart == selEnd) {
                this.changePos = start;
                this.cursorAfterSeparator = selStart == start + 1;
                this.deletedAtEnd = false;
                // cursorAfterSeparator stays true only when the deleted separator is the last
                // character.
                if (cursorAfterSeparator && start + 1 < s.length()) {
                    cursorAfterSeparator = false;
                }
            } else {
                this.changePos = -1;
                // For example, typing onto the end of "123" arrives with start 3, equal to the
                // length, and skipped 1.
                this.deletedAtEnd = skipped == 1 && start == s.length() && selStart == selEnd;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
