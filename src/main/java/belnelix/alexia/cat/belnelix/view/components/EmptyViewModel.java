/*
 * Lists the empty states. Each constant holds three resource ids: a drawable for the image, a
 * string for the title and a string for the text. Screens pick a constant and pass it to an empty
 * view, which resolves the ids with its own Context.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Image, title and text of each empty screen, as resource ids for EmptyViewComponent and
 * SwipeEmptyViewComponent.
 */
public enum EmptyViewModel {

    /**
     * The constructor takes the arguments in this order: image, title, text. Swapping the two
     * string ids would swap the heading and the body.
     */
    GENERIC_EMPTY(R.drawable.ic_muro_centro, R.string.empty_generic_title, R.string.empty_generic_text),
    EMPTY_CONTACTS(R.drawable.ic_participante_men, R.string.empty_contacts_title, R.string.empty_contacts_text),
    EMPTY_FILES(R.drawable.ic_mishijos_documentos_boletin, R.string.empty_files_title, R.string.empty_files_text),
    EMPTY_DETAIL_GALLERY(R.drawable.img_placeholder_galeria_foto, R.string.empty_detail_gallery_title, R.string.empty_detail_gallery_text),
    EMPTY_QUALIFICATIONS(R.drawable.ic_mishijos_evaluacion, R.string.empty_qualifications_title, R.string.empty_qualifications_text),
    EMPTY_COMUNICADOS(R.drawable.bt_common_comunicados, R.string.empty_comunicados_title, R.string.empty_comunicados_text),
    EMPTY_GALLERY(R.drawable.img_placeholder_galeria, R.string.empty_gallery_title, R.string.empty_gallery_text),
    EMPTY_NEW_INTERVIEW_CONTACTS(R.drawable.ic_entrevista_participantes_inactive, R.string.empty_new_interview_contacts_title, R.string.empty_new_interview_contacts_text),
    EMPTY_NEW_INTERVIEW_SCHEDULES(R.drawable.ic_entrevista_horario_inactive, R.string.empty_new_interview_schedules_title, R.string.empty_new_interview_schedules_text),
    EMPTY_WALL(R.drawable.bt_common_muro, R.string.empty_wall_title, R.string.empty_wall_text),
    EMPTY_INTERVIEWS(R.drawable.ic_entrevista_resumen_inactive, R.string.empty_interviews_title, R.string.empty_interviews_text);

    /**
     * The resource annotations let lint reject a wrong kind of id passed to the constructor or
     * returned by the getters.
     */
    @DrawableRes
    private final int imageId;
    @StringRes
    private final int title;
    @StringRes
    private final int text;

    EmptyViewModel(@DrawableRes int imageId, @StringRes int title, @StringRes int text) {
        this.imageId = imageId;
        this.title = title;
        this.text = text;
    }

    /**
     * Returns a resource id, not a Drawable. Callers resolve it with a Context.
     */
    @DrawableRes
    public int getImageId() {
        return imageId;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @StringRes
    public int getText() {
        return text;
    }
}
