/*
 * Turns on a stored developer flag after a fixed step sequence: step 1 three times, step 2 once,
 * then step 3 twice. The flag is stored through PreferenceHelper under DEVELOPER_MODE and read
 * back on every call. The step counters and the attempt count live only in static fields. Once the
 * flag is on, each further call counts an attempt, and the fourth such call turns the flag off and
 * resets every counter.
 */
package com.lanvevan.app.utils;

public final class DeveloperMode {
    private static boolean developerMode = false;
    private static int firstStep = 0;
    private static int secondStep = 0;
    private static int thirdStep = 0;
    private static int attemptCount = 0;

    public final static boolean tryDeveloperMode2(int step, PreferenceHelper preferenceHelper) {
        developerMode = preferenceHelper.getBoolean("DEVELOPER_MODE", developerMode);
        if (developerMode) {
            attemptCount++;
            if (attemptCount > 3) {
                developerMode = false;
                // cancel DeveloperMode if keep trying too many times.
                preferenceHelper.putBoolean("DEVELOPER_MODE", developerMode);
                attemptCount = 0;
                firstStep = 0;
                secondStep = 0;
                thirdStep = 0;
            }
        } else {
            // Trace: 1,1,1 gives first=3; then 2 gives second=1; then 3,3 gives third=2 and turns
            // the flag on. A step 2 or 3 before first reaches 3 resets first to 0, and any step 1
            // resets the later counters. Other step values change nothing but still reach the
            // check.
            switch (step) {
                case 1:
                    firstStep++;
                    secondStep = 0;
                    thirdStep = 0;
                    break;
                case 2:
                    if (firstStep != 3) {
                        firstStep = 0;
                    }
                    secondStep++;
                    thirdStep = 0;
                    break;
                case 3:
                    if (firstStep != 3) {
                        firstStep = 0;
                    }
                    if (secondStep != 1) {
                        secondStep = 0;
                    }
                    thirdStep++;
                    break;
            }
            if (firstStep == 3 && secondStep == 1 && thirdStep == 2) {
                developerMode = true;
                preferenceHelper.putBoolean("DEVELOPER_MODE", developerMode);
            }
        }
        new StringBuilder().append(developerMode ? "true" : "false").append(" = tryDeveloperMode(").append(step).append("): ").append(attemptCount).append("\uff0c ").append(firstStep).append(", ").append(secondStep).append(", ").append(thirdStep);
        return developerMode;
    }

    /**
     * Reads the stored flag, using the last cached value as the default, and updates the static
     * cache with the result.
     */
    public final static boolean isDeveloperMode2(PreferenceHelper preferenceHelper) {
        developerMode = preferenceHelper.getBoolean("DEVELOPER_MODE", developerMode);
        new StringBuilder("isDeveloperMode(): ").append(developerMode ? "true" : "false");
        return developerMode;
    }
}
