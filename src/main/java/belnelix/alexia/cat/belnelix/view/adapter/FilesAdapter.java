/*
 * Shows the files of a FileItemList as rows with title, date, an icon and a type label. The icon
 * and label depend on the file's type code: bulletin (1), receipt (2) or bill (3). The adapter
 * passes itself to each FileViewHolder as its click handler. A tapped row comes back as a position
 * in onItemClicked, which opens the file's URL in a browser and then notifies the
 * OnFileClickedInterface listener. The icon and label need the presenter's Context for resources,
 * so they are set only when that context is available.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.FileItem;
import belnelix.alexia.cat.belnelix.entity.FileItemList;
import belnelix.alexia.cat.belnelix.interfaces.OnFileClickedInterface;
import belnelix.alexia.cat.belnelix.presenter.FilesPresenter;
import belnelix.alexia.cat.belnelix.utils.DownloadFileUtils;
import belnelix.alexia.cat.belnelix.utils.TintUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FileViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FilesAdapter extends RecyclerView.Adapter<FileViewHolder> implements FileViewHolder.OnItemClick {

    /**
     * Codes compared against FileItem.getTypeFile() in onBindViewHolder.
     */
    private static final int FILE_BULLETIN = 1;
    private static final int FILE_RECEIPT = 2;
    private static final int FILE_BILL = 3;

    private FileItemList fileItemList;
    private FilesPresenter.ViewPresenter viewPresenter;
    private OnFileClickedInterface.ViewListener viewListener;

    public FilesAdapter(FilesPresenter.ViewPresenter viewPresenter, FileItemList mFileItemList, OnFileClickedInterface.ViewListener viewListener) {
        this.fileItemList = mFileItemList;
        this.viewPresenter = viewPresenter;
        this.viewListener = viewListener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is not consulted.
        return FileViewHolder.newInstance(parent, this);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileItem file = fileItemList.getFile(position);
        holder.setTitle(file.getTitle());
        holder.setDate(file.getStringDate());

        // With no presenter or no context, only title and date are set. A type code outside 1–3
        // likewise sets neither icon nor label.
        if (viewPresenter != null && viewPresenter.getContext() != null) {
            switch (file.getTypeFile()) {
                case FILE_BULLETIN:
                    // Bulletins are tinted with the primary colour. Receipts and bills share the
                    // placeholder background colour and differ only in drawable and label.
                    holder.setImageDrawable(TintUtils.tintIcon(viewPresenter.getContext().getResources().getColor(R.color.colorPrimary), ContextCompat.getDrawable(viewPresenter.getContext(), R.drawable.ic_mishijos_documentos_boletin)));
                    holder.setFileType(viewPresenter.getContext().getResources().getString(R.string.files_bulletin));
                    break;
                case FILE_RECEIPT:
                    holder.setImageDrawable(TintUtils.tintIcon(viewPresenter.getContext().getResources().getColor(R.color.gallery_image_placeholder_background_color), ContextCompat.getDrawable(viewPresenter.getContext(), R.drawable.ic_mishijos_documentos_recibo)));
                    holder.setFileType(viewPresenter.getContext().getResources().getString(R.string.files_receipt));
                    break;
                case FILE_BILL:
                    holder.setImageDrawable(TintUtils.tintIcon(viewPresenter.getContext().getResources().getColor(R.color.gallery_image_placeholder_background_color), ContextCompat.getDrawable(viewPresenter.getContext(), R.drawable.ic_mishijos_documentos_factura)));
                    holder.setFileType(viewPresenter.getContext().getResources().getString(R.string.files_bill));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return fileItemList.size();
    }

    @Override
    public void onItemClicked(int position) {
        // The position is the one reported by the FileViewHolder click.
        String fileUrl = fileItemList.getFile(position).getUrl();
        // A null or empty URL makes the click do nothing: no browser and no listener call.
        if (fileUrl != null && !fileUrl.isEmpty()) {
            // The browser is opened first, then the listener is told which URL was opened.
            DownloadFileUtils.openBrowser(viewPresenter.getContext(), fileUrl);
            viewListener.onFileClicked(fileUrl);
        }
    }
}
