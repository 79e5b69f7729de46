package com.v3d.equalcore.internal.provider.impl.classifier;

/**
 * Outcome of the indoor/outdoor location classifier: the probability of each label, outdoor first
 * and indoor second, and the label that wins.
 */
public class EQPrediction {

    /**
     * The labels, in the order of the probabilities; the code is the detailed location of the GPS KPI part.
     */
    public enum Label {
        OUTDOOR(1),
        INDOOR(2);

        private final int code;

        Label(int code) {
            this.code = code;
        }
    }

    private final double[] probabilities;
    private final Label label;

    /**
     * @param probabilities the probability of each {@link Label}, in the order of the labels
     */
    public EQPrediction(double[] probabilities) {
        this.probabilities = probabilities;
        int best = 0;
        for (int i = 1; i < probabilities.length && i < Label.values().length; i++) {
            if (probabilities[i] > probabilities[best]) {
                best = i;
            }
        }
        this.label = Label.values()[best];
    }

    /**
     * @return the label with the highest probability (outdoor on a tie)
     */
    public Label getLabel() {
        return label;
    }

    /**
     * @return the probability of the winning label
     */
    public double getProbability() {
        return probabilities.length > label.ordinal() ? probabilities[label.ordinal()] : 0.0;
    }

    /**
     * @return the code of the winning label
     */
    public Integer getLabelCode() {
        return label.code;
    }
}
