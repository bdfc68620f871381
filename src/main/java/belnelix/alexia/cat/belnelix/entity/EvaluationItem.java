/*
 * Top level of the nested list: its title is the evaluation text and its type is EVALUATION_TYPE
 * (1024). getSubItems returns the QualificationItem list exactly as stored, so changes a caller
 * makes to that list show through. The list stays null until setQualifications is called.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class EvaluationItem extends BaseNestedItem<QualificationItem> {

    private String guidEvaluacion;
    private String evaluation;
    private ArrayList<QualificationItem> qualifications;

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setGuidEvaluacion(String guid) {
        this.guidEvaluacion = guid;
    }

    public void setQualifications(ArrayList<QualificationItem> qualifications) {
        this.qualifications = qualifications;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getGuidEvaluacion() {
        return guidEvaluacion;
    }

    public ArrayList<QualificationItem> getQualifications() {
        return qualifications;
    }

    @Override
    public String getTitle() {
        return getEvaluation();
    }

    @Override
    public ArrayList<QualificationItem> getSubItems() {
        return getQualifications();
    }

    @Override
    public int getType() {
        return BaseNestedItem.EVALUATION_TYPE;
    }
}
