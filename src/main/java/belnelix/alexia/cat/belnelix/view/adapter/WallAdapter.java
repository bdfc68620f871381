/*
 * Adapts a list of wall events to a RecyclerView. Each event's type code picks both the view type
 * and the card holder, and a shared painter singleton fills the card. Binding looks up the child
 * the event refers to, for a colour band and a picture. The holders call back into this adapter
 * with an adapter position. Each callback reads the event at that index in `events` and either
 * starts a detail or send activity or forwards the event's guid or URL to a listener passed to the
 * constructor. `setEvents` only swaps the list reference and does not refresh the view itself.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Child;
import belnelix.alexia.cat.belnelix.entity.Event;
import belnelix.alexia.cat.belnelix.entity.MyChildrensItems;
import belnelix.alexia.cat.belnelix.entity.WallItems;
import belnelix.alexia.cat.belnelix.entity.mapper.MyChildrensItemsMapper;
import belnelix.alexia.cat.belnelix.interfaces.InterviewChangeState;
import belnelix.alexia.cat.belnelix.interfaces.OnFileClickedInterface;
import belnelix.alexia.cat.belnelix.interfaces.OnGalleryItemClickListener;
import belnelix.alexia.cat.belnelix.utils.DownloadFileUtils;
import belnelix.alexia.cat.belnelix.view.activity.CardDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.InterviewDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.MessageDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.QualificationsDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.OnItemClick;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallAuthorizationViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallCalificacionesViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallComunicadoViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallDocumentViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallGaleriaViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallIncidenciaViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallInterviewViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.WallPublicacionNotasViewHolder;
import belnelix.alexia.cat.domain.business.MyChildrensBO;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Implements the holders' click interfaces so that `onCreateViewHolder` can pass `this` as their
 * listener; every callback receives a position that indexes into `events`.
 */
public class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements WallIncidenciaViewHolder.OnJustificarClick, OnItemClick,
        WallComunicadoViewHolder.OnReplyClick,
        WallInterviewViewHolder.OnAcceptClick,
        WallInterviewViewHolder.OnCancelClick,
        WallInterviewViewHolder.OnInterviewClick,
        OnFileClickedInterface.AdapterListener {

    /**
     * Receives the justify click from an incidencia card, forwarded unchanged by
     * `onJustificarClicked`.
     */
    public interface OnJustifyClicked{
        void onJustificarClicked(String guid, String subject, String message);
    }

    /**
     * Receives the object guid of an interview card when it is accepted or cancelled.
     */
    private final InterviewChangeState interviewChangeState;
    /**
     * Told the document URL after `onFileClicked` has already opened it in the browser.
     */
    private final OnFileClickedInterface.ViewListener viewListener;
    /**
     * Single source for the item count, the view types and every position-based click lookup, so
     * all of these must read the same list.
     */
    private ArrayList<Event> events;
    private OnJustifyClicked onJustifyClicked;
    private OnGalleryItemClickListener onGalleryItemClickListener;
    /**
     * These codes are compared with `Event.getTipo()` and are reused unchanged as RecyclerView
     * view-type ids, so each constant must stay distinct.
     */
    private static final int TYPE_CARD_INCIDENCIA = 89;
    private static final int TYPE_CARD_COMUNICADO = 56;
    private static final int TYPE_CARD_CALIFICACIONES_CONTROL = 48;
    private static final int TYPE_CARD_FOOTER = -1;
    private static final int TYPE_CARD_PUBLICACION_NOTAS = 106;
    private static final int TYPE_CARD_AUTHORIZATION = 207;
    private static final int TYPE_CARD_GALLERY = 54;
    private static final int TYPE_CARD_ACTIVIDAD = 146;
    private static final int TYPE_CARD_TAREA = 123;
    private static final int TYPE_CARD_ANOTACION = 196;
    private static final int TYPE_CARD_DOCUMENT = 86;
    private static final int TYPE_CARD_INTERVIEW = 58;
    /**
     * Stays null when the business object returns no children; binding then uses the red band and
     * no picture.
     */
    private MyChildrensItems myChildrensItems;
    private static final String TAG = "WallAdapter";
    private Context context;

    public WallAdapter(Context context, WallItems wallItems,
                       OnFileClickedInterface.ViewListener viewListener,
                       OnJustifyClicked onJustifyClicked,
                       InterviewChangeState interviewChangeState,
                       OnGalleryItemClickListener onGalleryItemClickListener) {
        // Children are loaded once, synchronously, when the adapter is built, so changes made
        // later are not seen by this adapter.
        MyChildrensBO serviceMyChildrensBO = new MyChildrensBO(new AppInterfaceImpl(context));
        MyChildrensItemsMapper myChildrensItemsMapper = new MyChildrensItemsMapper();
        MyChildrensItemsDomain myChildrensItemsDomain = serviceMyChildrensBO.getMyChildrenItems();
        if (myChildrensItemsDomain != null)
            myChildrensItems = myChildrensItemsMapper.transform(myChildrensItemsDomain);
        this.viewListener = viewListener;
        this.interviewChangeState = interviewChangeState;
        this.context = context;
        // The list reference from `wallItems` is kept, not copied, so later changes to that list
        // show up here.
        this.events = wallItems.getEventsList();
        this.onJustifyClicked = onJustifyClicked;
        this.onGalleryItemClickListener = onGalleryItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Actividad, tarea and anotacion reuse the incidencia holder. The comunicado holder gets
        // its reply listener at bind time instead. Any other view type, including the footer's -1,
        // falls through to the footer holder.
        if (viewType == TYPE_CARD_INCIDENCIA)
            return WallIncidenciaViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_AUTHORIZATION)
            return WallAuthorizationViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_COMUNICADO)
            return WallComunicadoViewHolder.newInstance(viewGroup);
        else if (viewType == TYPE_CARD_CALIFICACIONES_CONTROL)
            return WallCalificacionesViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_PUBLICACION_NOTAS)
            return WallPublicacionNotasViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_ACTIVIDAD)
            return WallIncidenciaViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_TAREA)
            return WallIncidenciaViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_INTERVIEW)
            return WallInterviewViewHolder.newInstance(viewGroup, this, this, this);
        else if (viewType == TYPE_CARD_ANOTACION)
            return WallIncidenciaViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_DOCUMENT)
            return WallDocumentViewHolder.newInstance(viewGroup, this);
        else if (viewType == TYPE_CARD_GALLERY)
            return WallGaleriaViewHolder.newInstance(viewGroup);
        else
            return FooterViewHolder.newInstance(viewGroup);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the event's own code when it is one of the known types. For example, tipo 58
        // gives 58 and an interview holder, while an unknown tipo such as 999 gives 89 and an
        // incidencia card.
        Event event = events.get(position);
        int type = event.getTipo();
        if (type == TYPE_CARD_INCIDENCIA)
            return TYPE_CARD_INCIDENCIA;
        else if (type == TYPE_CARD_COMUNICADO)
            return TYPE_CARD_COMUNICADO;
        else if (type == TYPE_CARD_CALIFICACIONES_CONTROL)
            return TYPE_CARD_CALIFICACIONES_CONTROL;
        else if (type == TYPE_CARD_PUBLICACION_NOTAS)
            return TYPE_CARD_PUBLICACION_NOTAS;
        else if (type == TYPE_CARD_FOOTER)
            return TYPE_CARD_FOOTER;
        else if (type == TYPE_CARD_ACTIVIDAD)
            return TYPE_CARD_ACTIVIDAD;
        else if (type == TYPE_CARD_TAREA)
            return TYPE_CARD_TAREA;
        else if (type == TYPE_CARD_INTERVIEW)
            return TYPE_CARD_INTERVIEW;
        else if (type == TYPE_CARD_ANOTACION)
            return TYPE_CARD_ANOTACION;
        else if (type == TYPE_CARD_DOCUMENT)
            return TYPE_CARD_DOCUMENT;
        else if (type == TYPE_CARD_GALLERY)
            return TYPE_CARD_GALLERY;
        else if (type == TYPE_CARD_AUTHORIZATION)
            return TYPE_CARD_AUTHORIZATION;
        // Fallback for any code not listed above; it keeps unknown events visible as incidencia
        // cards.
        return TYPE_CARD_INCIDENCIA;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        System.gc();
        Event event = events.get(position);
        // Child lookup uses the event's `getReferenteA()`; no loaded children or no match leaves
        // `child` null.
        Child child = null;
        if (myChildrensItems != null)
            child = myChildrensItems.getReferencedChild(event.getReferenteA());
        int childBandColor = Color.RED;
        String childPictureUrl = null;
        if (child != null) {
            childBandColor = child.getColor();
            childPictureUrl = child.getChildImageUrl();
        }

        if (holder instanceof WallIncidenciaViewHolder) {
            // Incidencia, actividad, tarea and anotacion all share WallIncidenciaViewHolder, so
            // the painting is chosen by the event's type code rather than by the holder class.
            // An unlisted code, which getItemViewType maps to the incidencia card, paints as one.
            switch (event.getTipo()) {
                case WallAdapter.TYPE_CARD_INCIDENCIA:
                default:
                    // Justification is offered only when the event is justifiable and not yet
                    // justified. True/false gives true; true/true gives false, and the check mark
                    // is shown instead.
                    boolean canJustify = false;
                    if (event.getIsJustificable() && !event.getIsJustificada())
                        canJustify = true;
                    WallItemViewLogical.getInstance().paintCardItemIncidencia(context, holder, event, childPictureUrl, childBandColor, canJustify);
                    WallIncidenciaViewHolder incidenciaViewHolder = (WallIncidenciaViewHolder) holder;
                    // The listener, the guid and the check state are set on every bind because
                    // holders are recycled between events.
                    incidenciaViewHolder.setOnJustificarClickListener(this);
                    incidenciaViewHolder.setGuid(event.getGuidObjeto());
                    if (event.getIsJustificada())
                        incidenciaViewHolder.showCheck();
                    else
                        incidenciaViewHolder.hideCheck();
                    break;
                case WallAdapter.TYPE_CARD_ACTIVIDAD:
                    WallItemViewLogical.getInstance().paintCardItemActividad(context, holder, event, childPictureUrl, childBandColor);
                    break;
                case WallAdapter.TYPE_CARD_TAREA:
                    WallItemViewLogical.getInstance().paintCardTarea(context, holder, event, childPictureUrl, childBandColor);
                    break;
                case WallAdapter.TYPE_CARD_ANOTACION:
                    WallItemViewLogical.getInstance().paintCardAnotacion(context, holder, event, childPictureUrl, childBandColor);
                    break;
            }
        } else if (holder instanceof WallAuthorizationViewHolder) {
            WallItemViewLogical.getInstance().paintCardItemAuthorization(context, holder, event, childPictureUrl, childBandColor);
        } else if (holder instanceof WallComunicadoViewHolder) {
            WallItemViewLogical.getInstance().paintCardItemComunicado(context, holder, event, event.isContestable());
            WallComunicadoViewHolder comunicadoViewHolder = (WallComunicadoViewHolder) holder;
            // The position is read when the click happens rather than captured at bind, so it
            // stays correct after items move. A holder already removed reports NO_POSITION and is
            // ignored.
            comunicadoViewHolder.getContainerLl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        Event wallItemMessage = events.get(position);
                        intent.putExtra("MESSAGE_DETAIL_GUID", wallItemMessage.getGuidObjeto());
                        context.startActivity(intent);
                    }
                }
            });
            // Reply clicks come back through `onReplyClicked` with the holder's position.
            comunicadoViewHolder.setOnReplyClickListener(this);
        } else if (holder instanceof WallGaleriaViewHolder) {
            // The gallery card gets the external gallery listener directly rather than routing
            // clicks through this adapter.
            WallItemViewLogical.getInstance().paintCardItemGaleria(holder, event, onGalleryItemClickListener);
        } else if (holder instanceof WallCalificacionesViewHolder) {
            WallItemViewLogical.getInstance().paintCardItemCalificaciones(context, holder, event, childPictureUrl, childBandColor);
        } else if (holder instanceof FooterViewHolder) {
            // The footer is painted from the context alone; the event fetched above is not used
            // for it.
            WallItemViewLogical.getInstance().paintCardFooter(context, holder);
        } else if (holder instanceof WallPublicacionNotasViewHolder) {
            WallItemViewLogical.getInstance().paintCardItemPublicacionNotas(context, holder, event, childPictureUrl, childBandColor);
        } else if (holder instanceof WallInterviewViewHolder) {
            WallItemViewLogical.getInstance().paintCardItemInterview(context, holder, event, childPictureUrl, childBandColor);
        } else if (holder instanceof WallDocumentViewHolder) {
            WallItemViewLogical.getInstance().paintCardItemDocument(context, holder, event, childPictureUrl, childBandColor);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onJustificarClicked(String guid, String subject, String message) {
        Log.d(TAG, "on justify clicked.");
        // Requires a non-null `onJustifyClicked` from the constructor, since it is called without
        // a check.
        onJustifyClicked.onJustificarClicked(guid, subject, message);
    }

    @Override
    public void onReplyClicked(int position) {
        // Opens the send screen prefilled from the event's title, sender name and sender guid,
        // addressed as a reply to that sender.
        Event event = events.get(position);
        Intent intent = SendActivity.fromMessage(context, "SEND_ACTIVITY_MESSAGE", event.getTitulo(), event.getRemitente(), event.getGuidRemitente());
        context.startActivity(intent);
    }

    public void setEvents(ArrayList<Event> events) {
        // Replaces the reference only; the caller must notify the adapter for the new list to be
        // drawn.
        this.events = events;
    }

    @Override
    public void onAcceptClicked(int position) {
        // Both interview actions pass the event's object guid, not its position, to the listener.
        String entityGuid = events.get(position).getGuidObjeto();
        interviewChangeState.onAcceptInterview(entityGuid);
    }

    @Override
    public void onCancelClicked(int position) {
        String entityGuid = events.get(position).getGuidObjeto();
        interviewChangeState.onCancelInterview(entityGuid);
    }

    @Override
    public void onInterviewClicked(int position) {
        Event event = events.get(position);
        // Casts the constructor's context to FragmentActivity, so this adapter must be built with
        // such an activity; `onItemClicked` relies on the same cast.
        context.startActivity(InterviewDetailActivity.getIntent((FragmentActivity) context, event.getGuidObjeto()));
    }

    @Override
    public void onFileClicked(int position) {
        Event event = events.get(position);
        String urlDocument = event.getUrlDocumento();
        // A null or empty URL does nothing. Otherwise the browser is opened first and the view
        // listener is told afterwards.
        if (urlDocument != null && !urlDocument.isEmpty()) {
            DownloadFileUtils.openBrowser(context, urlDocument);
            viewListener.onFileClicked(urlDocument);
        }
    }

    @Override
    public void onItemClicked(int position) {
        Event event = events.get(position);
        // Six card types open the generic card detail with their type code. Publicacion notas
        // opens qualifications with its evaluation and subject guids. Comunicado, interview,
        // document, gallery and footer events do nothing here because their clicks are handled
        // elsewhere.
        switch (event.getTipo()) {
            case TYPE_CARD_INCIDENCIA:
            case TYPE_CARD_CALIFICACIONES_CONTROL:
            case TYPE_CARD_ACTIVIDAD:
            case TYPE_CARD_TAREA:
            case TYPE_CARD_ANOTACION:
            case TYPE_CARD_AUTHORIZATION:
                context.startActivity(CardDetailActivity.getIntent((FragmentActivity) context, event.getTipo(), event.getGuidObjeto(), event.getReferenteA()));
                break;
            case TYPE_CARD_PUBLICACION_NOTAS:
                context.startActivity(QualificationsDetailActivity.getIntent((FragmentActivity) context, event.getReferenteA(), event.getGuidEvaluacion(), event.getGuidAsignatura()));
                break;
            default:
                break;
        }
    }

}
