/*
 * Maps qualification data through two transform overloads. The first turns a list of evaluations,
 * each holding per-subject qualifications, into EvaluationItem objects, and copies the evaluation
 * guid down into every QualificationItem. The second builds one qualification detail as a header
 * followed by a tree of detail items, walked recursively. In that tree, the level constants choose
 * a display type per depth. The class holds no state between calls.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.BaseNestedItem;
import belnelix.alexia.cat.belnelix.entity.EvaluationItem;
import belnelix.alexia.cat.belnelix.entity.QualificationDetailHeader;
import belnelix.alexia.cat.belnelix.entity.QualificationDetailItem;
import belnelix.alexia.cat.belnelix.entity.QualificationItem;
import belnelix.alexia.cat.belnelix.entity.QualificationsDetailItem;
import belnelix.alexia.cat.belnelix.entity.QualificationsItems;
import belnelix.alexia.cat.domain.entity.QualificationDetailDomain;
import belnelix.alexia.cat.domain.entity.QualificationsDetailDomain;
import belnelix.alexia.cat.domain.entity.QualificationsEvaluationDomain;
import belnelix.alexia.cat.domain.entity.QualificationsListDomain;
import belnelix.alexia.cat.domain.entity.QualificationsQualificationDomain;

import java.util.ArrayList;

public class QualificationsMapper {

    /**
     * Depth levels matched in the recursive transform; a detail nested deeper than LEVEL_4 matches
     * no case and keeps the default type of QualificationDetailItem.
     */
    private static final int LEVEL_1 = 1;
    private static final int LEVEL_2 = 2;
    private static final int LEVEL_3 = 3;
    private static final int LEVEL_4 = 4;

    public QualificationsMapper() {
        //Empty implementation
    }

    /**
     * The domain and its collection must be non-null; only result counts and items are copied
     * here.
     */
    public QualificationsItems transform(QualificationsListDomain domain) {
        QualificationsItems items = new QualificationsItems();
        items.setNumeroResultados(domain.getNumeroResultados());
        items.setResultadosTotales(domain.getResultadosTotales());
        items.setItems(getEvaluations(domain.getColeccion()));
        return items;
    }

    private ArrayList<EvaluationItem> getEvaluations(
            ArrayList<QualificationsEvaluationDomain> evaluationDomains) {
        ArrayList<EvaluationItem> evaluations = new ArrayList<>();
        for(QualificationsEvaluationDomain domain : evaluationDomains) {
            evaluations.add(getEvaluation(domain));
        }
        return evaluations;
    }

    private EvaluationItem getEvaluation(final QualificationsEvaluationDomain domain) {
        EvaluationItem evaluation = new EvaluationItem();
        evaluation.setEvaluation(domain.getEvaluacion());
        evaluation.setGuidEvaluacion(domain.getGuidEvaluacion());
        // The evaluation guid is passed down, so each qualification carries both its own subject
        // guid and the guid of the evaluation it belongs to.
        evaluation.setQualifications(getQualifications(domain.getGuidEvaluacion(),domain.getCalificaciones()));
        evaluation.setVisibility(true);
        return evaluation;
    }


    private ArrayList<QualificationItem> getQualifications(final String guidEvaluacion,
            ArrayList<QualificationsQualificationDomain> qualificationDomains) {
        ArrayList<QualificationItem> qualifications = new ArrayList<>();
        for(QualificationsQualificationDomain domain : qualificationDomains) {
            qualifications.add(getQualification(guidEvaluacion,domain));
        }
        return qualifications;
    }

    private QualificationItem getQualification(final String guidEvaluacion, final
    QualificationsQualificationDomain domain) {
        QualificationItem qualification = new QualificationItem();
        qualification.setAsignatura(domain.getAsignatura());
        qualification.setGuidEvaluacion(guidEvaluacion);
        qualification.setGuidAsignatura(domain.getGuidAsignatura());
        qualification.setNota(domain.getNota());
        qualification.setObservaciones(domain.getObservaciones());
        qualification.setTeacher(domain.getProfesor());
        return qualification;
    }

    /**
     * The header and the detail items share one BaseNestedItem list, which the view reads in
     * order.
     */
    public QualificationsDetailItem transform(final QualificationsDetailDomain domain) {
        QualificationsDetailItem item = new QualificationsDetailItem();
        item.setVisibility(true);
        item.setText(domain.getMensaje());

        ArrayList<BaseNestedItem> collection = new ArrayList<>();

        QualificationDetailHeader qualificationHeader = new QualificationDetailHeader();
        qualificationHeader.setAsignatura(domain.getAsignatura());
        qualificationHeader.setEvaluacion(domain.getEvaluacion());
        qualificationHeader.setNota(domain.getNota());
        qualificationHeader.setTeacher(domain.getProfesor());
        qualificationHeader.setVisibility(true);

        // The recursive helper starts at the last index and appends from index 0 upward, so the
        // details keep their source order; a null or empty detail list skips it.
        if (domain.getDetalles() != null && !domain.getDetalles().isEmpty()) {
            transform(collection, domain.getDetalles(), domain.getDetalles().size() - 1, LEVEL_1);
        }

        // The header is inserted at index 0 after the details are built, so it always comes first;
        // with no details, the list holds only the header.
        collection.add(0, qualificationHeader);

        item.setDetalles(collection);

        return item;
    }

    /**
     * Adds the details up to index i to the collection in their original order, nesting
     * sub-details one level deeper.
     */
    private void transform(ArrayList<BaseNestedItem> collection,
            ArrayList<QualificationDetailDomain> detalles, int i, int level) {
        // Each detail, including its whole nested subtree, is built before the earlier siblings
        // are visited. The recursion depth grows with the number of siblings plus the nesting
        // depth.
        QualificationDetailItem detail = new QualificationDetailItem();
        QualificationDetailDomain detailDomain = detalles.get(i);
        detail.setNota(detailDomain.getNota());
        detail.setNombre(detailDomain.getNombre());
        detail.setBlocked(detailDomain.isBloqueada());
        detail.setVisibility(true);

        // Top-level details use LEVEL_1, and each nesting step adds one, so the type reflects
        // depth from the root.
        switch (level) {
            case LEVEL_1:
                detail.setType(BaseNestedItem.QUALIFICATION_DETAIL_TYPE_1);
                break;
            case LEVEL_2:
                detail.setType(BaseNestedItem.QUALIFICATION_DETAIL_TYPE_2);
                break;
            case LEVEL_3:
                detail.setType(BaseNestedItem.QUALIFICATION_DETAIL_TYPE_3);
                break;
            case LEVEL_4:
                detail.setType(BaseNestedItem.QUALIFICATION_DETAIL_TYPE_4);
                break;
            default:
                break;
        }

        // Sub-details go into a separate list attached to this detail, not into the caller's
        // collection, and are typed one level deeper.
        if (detailDomain.getDetalles() != null && !detailDomain.getDetalles().isEmpty()) {
            ArrayList<BaseNestedItem> nestedCollection = new ArrayList<>();
            transform(nestedCollection, detailDomain.getDetalles(), detailDomain.getDetalles()
                    .size() - 1, level + 1);
            detail.setDetalles(nestedCollection);
        }

        // Recursing to i - 1 before adding keeps the original order. For example, with three
        // details, the call for index 2 recurses to 1 and then 0; then 0 is added first, then 1,
        // then 2. Adding before recursing would reverse the list.
        if (i > 0) {
            transform(collection, detalles, i - 1, level);
        }

        collection.add(detail);
    }
}
