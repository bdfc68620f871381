/*
 * Fills the wall list's RecyclerView cards with data from an Event, with one paint method per card
 * kind. Each method casts the generic holder to its concrete holder type, so passing the wrong
 * holder throws ClassCastException at that cast. The incidencia, actividad, tarea and anotacion
 * cards share paintCommonFields. Nine of the twelve paint methods draw their avatar through
 * loadImage, which shows a fixed center icon, a remote image with initials, or initials alone. The
 * single lazily created instance keeps no per-card state beyond its constants.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Event;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.belnelix.interfaces.OnGalleryItemClickListener;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.InterviewStateUtils;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallAuthorizationViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallCalificacionesViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallComunicadoViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallDocumentViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallGaleriaViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallIncidenciaViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallInterviewViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallPublicacionNotasViewHolder;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

public class WallItemViewLogical {
    /**
     * Created on the first getInstance call and reused afterwards; the instance carries no mutable
     * fields, so every caller shares the same stateless painter.
     */
    private static WallItemViewLogical wallItemViewLogical;
    /**
     * Compared with event.getTipoReferenteA() in loadImage; when they are equal, the card shows
     * the center drawable instead of a person avatar.
     */
    private static String CENTRO_TYPE = "0";
    /**
     * Placed by parseSubtitle between the formatted date and a non-empty subtitle.
     */
    private static String SEPARATOR = " · ";

    // get the singleton instance
    public static WallItemViewLogical getInstance() {
        if (wallItemViewLogical == null) {
            wallItemViewLogical = new WallItemViewLogical();
        }
        return wallItemViewLogical;
    }

    /**
     * Paints the shared incidencia fields, then shows the justify control only while isActivo is
     * true.
     */
    public void paintCardItemIncidencia(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color, boolean isActivo) {
        WallIncidenciaViewHolder castedHolder = (WallIncidenciaViewHolder) holder;
        paintCommonFields(context, event, castedHolder, imageUrl, color);
        // Visibility is set in both branches because RecyclerView reuses holders, and a control
        // hidden for an earlier row would otherwise stay hidden for this one.
        if (!isActivo) {
            castedHolder.getJustificar().setVisibility(View.GONE);
        } else {
            castedHolder.getJustificar().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Authorization card; it sets its own text fields instead of using paintCommonFields because
     * it uses a different holder type.
     */
    public void paintCardItemAuthorization(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallAuthorizationViewHolder castedHolder = (WallAuthorizationViewHolder) holder;
        castedHolder.getTitle().setText(event.getTitulo());
        castedHolder.getSubtitle().setText(event.getSubtitulo());
        // Uses the formatShortDate overload without a Context, unlike the incidencia cards, which
        // pass the date view's context.
        castedHolder.getDate().setText(DateUtils.formatShortDate(event.getFecha()));
        castedHolder.getDescription().setText(event.getDescripcionCorta());
        loadImage(context, castedHolder.getImagePreviewComponent(), imageUrl, event, color, R.color.photo_border);
        // An unauthorized event shows the require-authorization state together with its max date;
        // otherwise the authorized state is shown.
        if (!event.isAuthorized()) {
            castedHolder.showRequireAuthorization(event.getMaxDate());
        } else {
            castedHolder.showAuthorized();
        }
        if (event.isTieneAdjuntos()) {
            castedHolder.showAttachmentIv();
        } else {
            castedHolder.hideAttachmentIv();
        }
    }

    /**
     * Shared by the four WallIncidenciaViewHolder cards: it sets title, subtitle, date and short
     * description, toggles the attachment icon and loads the avatar. Callers that change text
     * colors or the type line do so before this call.
     */
    private void paintCommonFields(Context context, Event event, WallIncidenciaViewHolder castedHolder, String imageUrl, int color) {
        castedHolder.getTitle().setText(event.getTitulo());
        castedHolder.getSubtitle().setText(event.getSubtitulo());
        // The date is formatted with the date view's own context rather than the context
        // parameter.
        castedHolder.getDate().setText(DateUtils.formatShortDate(castedHolder.getDate().getContext(), event.getFecha()));
        castedHolder.getDescription().setText(event.getDescripcionCorta());
        if (event.isTieneAdjuntos()) {
            castedHolder.getAttachment().setVisibility(View.VISIBLE);
        } else {
            castedHolder.getAttachment().setVisibility(View.GONE);
        }
        loadImage(context, castedHolder.getImagePreviewComponent(), imageUrl, event, color, R.color.photo_border);
    }

    /**
     * Comunicado card: the subtitle line merges date and subtitle, and it also shows the sender.
     * The reply control is visible only when isActivo is true, and the attachment icon only when
     * the event has attachments.
     */
    public void paintCardItemComunicado(Context context, RecyclerView.ViewHolder holder, Event event, boolean isActivo) {
        WallComunicadoViewHolder castedHolder = (WallComunicadoViewHolder) holder;
        castedHolder.getTitle().setText(event.getTitulo());
        // The subtitle view holds the combined text from parseSubtitle, so the bare subtitle is
        // never set on its own.
        castedHolder.getSubtitle().setText(parseSubtitle(DateUtils.formatShortDate(castedHolder.getSubtitle().getContext(), event.getFecha()), event.getSubtitulo()));
        castedHolder.getDescription().setText(event.getDescripcionCorta());
        castedHolder.getFrom().setText(event.getRemitente());
        if (!isActivo) {
            castedHolder.getReply().setVisibility(View.GONE);
        } else {
            castedHolder.getReply().setVisibility(View.VISIBLE);
        }
        if (event.isTieneAdjuntos()) {
            castedHolder.getAttachment().setVisibility(View.VISIBLE);
        } else {
            castedHolder.getAttachment().setVisibility(View.GONE);
        }
    }

    /**
     * Footer row: the progress bar is made visible and its indeterminate drawable is tinted with
     * colorPrimary using MULTIPLY blending.
     */
    public void paintCardFooter(Context context, RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        footerViewHolder.getProgressBar().setVisibility(View.VISIBLE);
        footerViewHolder.getProgressBar().getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Grades card: it shows title, date, grade and subject, plus the avatar.
     */
    public void paintCardItemCalificaciones(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallCalificacionesViewHolder castedHolder = (WallCalificacionesViewHolder) holder;
        castedHolder.getTitulo().setText(event.getTitulo());
        castedHolder.getFecha().setText(DateUtils.formatShortDate(castedHolder.getFecha().getContext(), event.getFecha()));
        castedHolder.getNota().setText(event.getNota());
        castedHolder.getSubject().setText(event.getSubtitulo());
        loadImage(context, castedHolder.getImagePreviewComponent(), imageUrl, event, color, R.color.photo_border);
        // Runs after loadImage so the white border replaces the photo_border value that loadImage
        // passes to setChildImage.
        castedHolder.getImagePreviewComponent().setBorderColor(R.color.white);
    }

    /**
     * Picks the avatar in this order. A center referent (tipoReferenteA equals CENTRO_TYPE) gets
     * the ic_muro_centro drawable, and imageUrl is ignored. Any other referent with a non-null
     * imageUrl gets the remote image with initials, color and border. With a null imageUrl, only
     * initials and color are shown.
     */
    private void loadImage(Context context, ImagePreviewComponent imagePreviewComponent, String imageUrl, Event event, int color, int borderColor) {
        if (CENTRO_TYPE.equals(event.getTipoReferenteA())) {
            imagePreviewComponent.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_muro_centro, null));
        } else {
            // Initials are computed for both non-center branches because setChildImage also
            // receives them, alongside the image URL.
            final String initials = NameUtils.getInitials(event.getNombreReferenteA());
            if (imageUrl != null) {
                imagePreviewComponent.setChildImage(imageUrl, initials, color, borderColor);
            } else {
                imagePreviewComponent.setInitials(initials, color);
            }
        }
    }

    /**
     * Joins date and subtitle. For example, date "D" with subtitle "Maths" gives "D · Maths",
     * while a null or empty subtitle gives just "D", with no trailing separator.
     */
    private String parseSubtitle(String date, String subtitle) {
        StringBuilder sb = new StringBuilder();
        sb.append(date);
        if (subtitle != null && subtitle.length() > 0) {
            sb.append(SEPARATOR);
            sb.append(subtitle);
        }
        return sb.toString();
    }

    /**
     * Actividad card: it colors the type line with the actividad color, then paints the shared
     * fields.
     */
    public void paintCardItemActividad(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallIncidenciaViewHolder castedHolder = (WallIncidenciaViewHolder) holder;
        castedHolder.getTypeLine().setBackground(ContextCompat.getDrawable(context, R.color.wall_item_type_actividad_color));
        paintCommonFields(context, event, castedHolder, imageUrl, color);
    }

    /**
     * Tarea card: the same as actividad, but the type line gets the tarea color.
     */
    public void paintCardTarea(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallIncidenciaViewHolder castedHolder = (WallIncidenciaViewHolder) holder;
        castedHolder.getTypeLine().setBackground(ContextCompat.getDrawable(context, R.color.wall_item_type_tarea_color));
        paintCommonFields(context, event, castedHolder, imageUrl, color);
    }

    public void paintCardItemPublicacionNotas(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallPublicacionNotasViewHolder castedHolder = (WallPublicacionNotasViewHolder) holder;
        castedHolder.getTitulo().setText(event.getTitulo());
        castedHolder.getFecha().setText(DateUtils.formatShortDate(castedHolder.getFecha().getContext(), event.getFecha()));
        loadImage(context, castedHolder.getImagePreviewComponent(), imageUrl, event, color, R.color.photo_border);
    }

    /**
     * Interview card: the professor line and the state buttons are painted only when context and
     * its resources are non-null, while the date, typeface and avatar are painted in every case.
     */
    public void paintCardItemInterview(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallInterviewViewHolder castedHolder = (WallInterviewViewHolder) holder;
        InterviewState state = event.getInterviewState();
        if (context != null && context.getResources() != null) {
            castedHolder.getProfessor().setText(context.getResources().getString(R.string.interview_profesor_prefix) + " " + event.getSubtitulo());
            // InterviewStateUtils receives the state label, the accept and cancel buttons and
            // their container, and configures them from the event's InterviewState.
            InterviewStateUtils.createButtonInteraction(context, castedHolder.getStateTv(), castedHolder.getAccept(), castedHolder.getCancel(), castedHolder.getButtonsContainer(), state);
        }
        castedHolder.getDate().setText(DateUtils.formatShortDate(event.getFecha()));
        // Runs after createButtonInteraction, so the state label ends up with a normal typeface
        // whatever that call set.
        castedHolder.getStateTv().setTypeface(null, Typeface.NORMAL);
        loadImage(context, castedHolder.getImagePreviewComponent(), imageUrl, event, color, R.color.photo_border);
    }

    /**
     * Anotacion card: it recolors the type line and card background with the anotacion color and
     * switches the text to white and semi-transparent white before painting the shared fields.
     */
    public void paintCardAnotacion(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallIncidenciaViewHolder castedHolder = (WallIncidenciaViewHolder) holder;
        castedHolder.getTypeLine().setBackground(ContextCompat.getDrawable(context, R.color.wall_item_type_anotacion_color));
        castedHolder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.wall_item_type_anotacion_color));
        castedHolder.getTitle().setTextColor(ContextCompat.getColor(context, R.color.white));
        castedHolder.getSubtitle().setTextColor(ContextCompat.getColor(context, R.color.white_alpha50));
        castedHolder.getDate().setTextColor(ContextCompat.getColor(context, R.color.white_alpha50));
        castedHolder.getDescription().setTextColor(ContextCompat.getColor(context, R.color.white));
        // The shared fields are painted after the color changes. The avatar border is then set to
        // white, replacing the photo_border passed inside paintCommonFields.
        paintCommonFields(context, event, castedHolder, imageUrl, color);
        castedHolder.getImagePreviewComponent().setBorderColor(R.color.white);
    }

    /**
     * Document card: the file type selects the background color, icon and subtitle text. Bill and
     * receipt share the same icon but differ in color and text.
     */
    public void paintCardItemDocument(Context context, RecyclerView.ViewHolder holder, Event event, String imageUrl, int color) {
        WallDocumentViewHolder castedHolder = (WallDocumentViewHolder) holder;
        castedHolder.getTitulo().setText(event.getTitulo());
        castedHolder.getFecha().setText(DateUtils.formatShortDate(event.getFecha()));
        // Only the bulletin, bill and receipt types are handled. Any other tipoFichero leaves the
        // background, icon and subtitle as they were on the holder.
        if (event.getTipoFichero() == Event.FILE_TYPE_BULLETIN) {
            castedHolder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.wall_item_type_document_bulletin_color));
            castedHolder.getIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_muro_boletines));
            castedHolder.getSubtitulo().setText(context.getResources().getString(R.string.files_bulletin));
        } else if (event.getTipoFichero() == Event.FILE_TYPE_BILL) {
            castedHolder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.wall_item_type_document_bill_color));
            castedHolder.getIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_muro_recibo_factura));
            castedHolder.getSubtitulo().setText(context.getResources().getString(R.string.files_bill));
        } else if (event.getTipoFichero() == Event.FILE_TYPE_RECEIPT) {
            castedHolder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.wall_item_type_document_receipt_color));
            castedHolder.getIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_muro_recibo_factura));
            castedHolder.getSubtitulo().setText(context.getResources().getString(R.string.files_receipt));
        }
        loadImage(context, castedHolder.getImagePreviewComponent(), imageUrl, event, color, R.color.photo_border);
        // As in the grades card, the white border is applied after loadImage so that it takes
        // precedence.
        castedHolder.getImagePreviewComponent().setBorderColor(R.color.white);
    }

    /**
     * Gallery card: it needs no Context and never calls loadImage. The thumbnail loads with a
     * gallery placeholder, and a tap reports the event's guidObjeto to the listener.
     */
    public void paintCardItemGaleria(RecyclerView.ViewHolder holder, final Event event, final OnGalleryItemClickListener galleryClickListener) {
        WallGaleriaViewHolder castedHolder = (WallGaleriaViewHolder) holder;
        castedHolder.getTitle().setText(event.getTitulo());
        // The date line is made visible only when the event carries a date, and hidden otherwise.
        if (!StringUtils.isEmpty(event.getFecha())) {
            final String fecha = DateUtils.formatShortDate(event.getFecha());
            castedHolder.getSubtitle().setVisibility(View.VISIBLE);
            castedHolder.getSubtitle().setText(fecha);
        } else {
            castedHolder.getSubtitle().setVisibility(View.GONE);
        }
        castedHolder.getImageView().loadImageUrl(event.getThumbnail(), R.drawable.img_placeholder_galeria);
        // A new listener is installed on every bind. It captures this call's final event, so a tap
        // on a reused card reports the event bound most recently.
        castedHolder.getCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryClickListener.onGalleryItemClick(event.getGuidObjeto());
            }
        });
    }
}
