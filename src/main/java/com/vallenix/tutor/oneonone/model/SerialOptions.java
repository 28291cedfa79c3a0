/*
 * Drives a step-by-step selection for a course series: grade then textbook suite, and term then
 * schedule. parseFrom fills the choice lists from a SerialPrototypeDetail. Choosing a grade swaps
 * in that grade's suites and clears the chosen suite. Choosing a term swaps in that term's sale
 * items and clears the chosen schedule. The lists and current choices are shared mutable state, so
 * the dependent lists stay empty until a grade or term is chosen, except in the single-term case.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.IData;
import com.vallenix.tutor.data.common.TextbookSuite;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class SerialOptions implements IData {
    /**
     * Orders options by ascending grade id. setCurrentGrade also uses it to match options, where 0
     * means the grade ids are equal. A null option or a null grade on either side gives -1.
     */
    public static Comparator<SerialOption> gradeComp = new Comparator<SerialOption>() {
        @Override
        public int compare(SerialOption lhs, SerialOption rhs) {
            if (lhs == null || rhs == null || lhs.getGrade() == null || rhs.getGrade() == null) {
                return -1;
            }
            return lhs.getGrade().getId() - rhs.getGrade().getId();
        }
    };

    /**
     * Compares suites using the compareTo of their id's own type, and gives -1 when either suite
     * or id is null.
     */
    public static Comparator<TextbookSuite> textbookComp = new Comparator<TextbookSuite>() {
        @Override
        public int compare(TextbookSuite lhs, TextbookSuite rhs) {
            if (lhs == null || rhs == null || lhs.getId() == null || rhs.getId() == null) {
                return -1;
            }
            return lhs.getId().compareTo(rhs.getId());
        }
    };

    /**
     * Orders terms by id and is used by setCurrentTerm to find the chosen term.
     */
    public static Comparator<SerialPrototypeTerm> termComp = new Comparator<SerialPrototypeTerm>() {
        @Override
        public int compare(SerialPrototypeTerm lhs, SerialPrototypeTerm rhs) {
            if (lhs == null || rhs == null) {
                return -1;
            }
            return lhs.getId() - rhs.getId();
        }
    };

    /**
     * Orders sale items by id.
     */
    public static Comparator<SerialSaleItem> scheduleComp = new Comparator<SerialSaleItem>() {
        @Override
        public int compare(SerialSaleItem lhs, SerialSaleItem rhs) {
            if (lhs == null || rhs == null) {
                return -1;
            }
            return lhs.getId() - rhs.getId();
        }
    };

    /**
     * Choice lists for each step. textbookSuites and schedules are replaced whenever the current
     * grade or term changes.
     */
    private List<SerialOption> grades;
    private List<TextbookSuite> textbookSuites;
    private List<SerialPrototypeTerm> terms;
    private List<SerialSaleItem> schedules;

    /**
     * Current choices. Null means nothing has been chosen yet.
     */
    private SerialOption currentGrade;
    private TextbookSuite currentTextbookSuite;
    private SerialPrototypeTerm currentTerm;
    private SerialSaleItem currentSchedule;

    /**
     * Instances are created only through parseFrom.
     */
    private SerialOptions() {
    }

    /**
     * A null detail leaves every list null. The textbook list starts empty until a grade is
     * chosen. If there is exactly one term, the term step is skipped: the term list is empty and
     * the schedules come straight from that term. Otherwise, with zero, several or null terms, the
     * terms are kept as given and the schedules start empty.
     */
    public static SerialOptions parseFrom(SerialPrototypeDetail detail) {
        SerialOptions options = new SerialOptions();
        if (detail != null) {
            options.grades = detail.getOptions();
            options.textbookSuites = new LinkedList<TextbookSuite>();

            if (detail.getTerms() != null && detail.getTerms().size() == 1) {
                options.terms = new LinkedList<SerialPrototypeTerm>();
                options.schedules = detail.getTerms().get(0).getSerials();
            } else {
                options.terms = detail.getTerms();
                options.schedules = new LinkedList<SerialSaleItem>();
            }
        }
        return options;
    }

    public List<SerialOption> getGrades() {
        return grades;
    }

    public List<SerialSaleItem> getSchedules() {
        return schedules;
    }

    public List<TextbookSuite> getTextbookSuites() {
        return textbookSuites;
    }

    public List<SerialPrototypeTerm> getTerms() {
        return terms;
    }

    public SerialOption getCurrentGrade() {
        return currentGrade;
    }

    /**
     * A non-null grade that is not equal to the current one replaces the textbook list with the
     * suites of the option whose grade id matches; if several match the last one wins, and if none
     * match the old list stays. The chosen suite is cleared in both cases. This path needs grades
     * to be non-null. Choosing an equal grade, or null, changes only the field.
     */
    public void setCurrentGrade(SerialOption currentGrade) {
        if (currentGrade != null) {
            if (!currentGrade.equals(this.currentGrade)) {
                for (SerialOption grade : grades) {
                    if (gradeComp.compare(grade, currentGrade) == 0) {
                        textbookSuites = grade.getTextbookSuites();
                    }
                }
                currentTextbookSuite = null;
            }
        }
        this.currentGrade = currentGrade;
    }

    public TextbookSuite getCurrentTextbookSuite() {
        return currentTextbookSuite;
    }

    public void setCurrentTextbookSuite(TextbookSuite currentTextbookSuite) {
        this.currentTextbookSuite = currentTextbookSuite;
    }

    public SerialPrototypeTerm getCurrentTerm() {
        return currentTerm;
    }

    /**
     * Works the same way as setCurrentGrade, but for terms and schedules. In the single-term case
     * the term list is empty, so no term matches and the schedules keep that term's items, yet
     * currentSchedule is still cleared.
     */
    public void setCurrentTerm(SerialPrototypeTerm currentTerm) {
        if (currentTerm != null) {
            if (!currentTerm.equals(this.currentTerm)) {
                for (SerialPrototypeTerm term : terms) {
                    if (termComp.compare(term, currentTerm) == 0) {
                        schedules = term.getSerials();
                    }
                }
                currentSchedule = null;
            }
        }
        this.currentTerm = currentTerm;
    }

    public SerialSaleItem getCurrentSchedule() {
        return currentSchedule;
    }

    public void setCurrentSchedule(SerialSaleItem currentSchedule) {
        this.currentSchedule = currentSchedule;
    }
}
