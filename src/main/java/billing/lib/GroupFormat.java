/*
 * Describes a card number layout as group sizes plus the full text length, counting one separator
 * between groups.
 */
package billing.lib;

public class GroupFormat {
    public final int totalLength;
    public final int[] groupSizes;

    public GroupFormat(int groupSize, int groupCount) {
        this.groupSizes = new int[groupCount];
        // 4 groups of 4 give 16 + 3 = 19.
        this.totalLength = (groupSize * groupCount + groupCount - 1);
        for (int i = 0; i < groupCount; i++) {
            this.groupSizes[i] = groupSize;
        }
    }

    public GroupFormat(int[] format) {
        // Starts from the separator count: {4, 6, 5} gives 2 + 15 = 17.
        int iTotal = format.length - 1;
        for (int s : format) {
            iTotal += s;
        }
        this.groupSizes = format;
        this.totalLength = iTotal;
    }

    public boolean accepts(String s) {
        return true; //default
    }
}
