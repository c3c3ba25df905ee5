package com.veldato.views.fragment.export

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.R
import com.veldato.databinding.ActivityExportRegistersListBinding
import com.veldato.logic.businessobjects.dtos.ExportDTO
import com.veldato.utils.UtilsFunctions
import com.veldato.views.adapter.ExportRegistersAdapter
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.export.interfaces.ExportContract
import java.io.File

/**
 * Clase que controla la vista donde se permite exportar los registros de llamadas.
 */
class ExportActivity : AppCompatActivity(), ExportRegistersAdapter.ExportRegisterListener, ExportContract.View {

    /** Objeto del presenter de la exportación de registros de llamadas. */
    private lateinit var presenter: ExportContract.Presenter

    /** Objeto [Context] que obtiene el contexto de la clase. */
    private lateinit var context: Context

    /** [MutableList] que almacena las exportaciones disponibles. */
    private lateinit var exportDTOS : MutableList<ExportDTO>

    /** Objeto que nos permitirá realizar el binding de nuestra vista. */
    private lateinit var binding : ActivityExportRegistersListBinding

    /** Objeto que controla el adaptador de nuestro RecyclerView. */
    private lateinit var exportRegistersAdapter: ExportRegistersAdapter

    /** Variable que indica cuando mostrar el diálogo para conceder el permiso manualmente. */
    private var showRationale = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportRegistersListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        presenter = ExportPresenter.getInstance(context, this)
        // Created before loadViews because the adapter keeps this same list instance. Later
        // updates must mutate it rather than reassign it.
        exportDTOS = mutableListOf()

        // Views must be set up before loadData. The presenter calls exportsList back
        // synchronously, and that callback uses the adapter and binding.
        loadViews()
        loadData()
    }

    /**
     * Método que inicializa los elementos de la vista.
     */
    private fun loadViews() {
        ToolbarHelper.setupNavigationActionBar(this, binding.toolbar, getString(R.string.commons_export))

        exportRegistersAdapter = ExportRegistersAdapter(exportDTOS, this)
        binding.rvAppList.layoutManager = LinearLayoutManager(context)
        binding.rvAppList.setHasFixedSize(true)
        binding.rvAppList.adapter = exportRegistersAdapter
    }

    /**
     * Método que solicita al presenter las exportaciones disponibles.
     */
    private fun loadData() {
        presenter.getExports()
    }

    /** Método que refresca los datos del adaptador del RecyclerView. */
    private fun refreshAdapter() {
        // Esconder progress bar de carga
        binding.llLoading.visibility = View.GONE

        // An empty result hides the details card and shows the no-data text instead of an empty
        // list.
        if (exportDTOS.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.cvDetails.visibility = View.VISIBLE
            exportRegistersAdapter.notifyDataSetChanged()
        } else {
            binding.cvDetails.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    override fun onRegisterClicked(registerListModel: Int) {
        // The clicked position indexes exportDTOS directly, so it must be a valid position in the
        // list the adapter was given.
        sendExportedRegisters(exportDTOS[registerListModel].path)
    }

    /**
     * Método que se activa al seleccionar una opción del menú y que crea y controla las acciones a
     * realizar para cada opción.
     *
     * @param item [MenuItem] con la opción seleccionada en el menú.
     * @return Un valor booleano indicando si la operación ha sido satisfactoria.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Exporting always goes through the permission check first. It may instead show a
            // dialog and continue from onRequestPermissionsResult.
            R.id.export -> askForStoragePermission()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Método que crea un nuevo menú con las opciones de exportación de la [Activity].
     *
     * @param menu [Menu] objeto del menú que será creado.
     * @return Un valor booleano indicando si la operación ha sido satisfactoria.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_exports, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Método que comprueba la asignación del permiso para el almacenamiento de la aplicación.
     *
     * @return Un booleano indicando si los permisos han sido asignados o no.
     */
    private fun areStoragePermissionGranted(): Boolean {
        // Only the first entry of permissions is checked. Any result other than PERMISSION_DENIED
        // counts as granted.
        return ContextCompat.checkSelfPermission(applicationContext, permissions[0]) != PackageManager.PERMISSION_DENIED
    }

    /**
     * Crea un cuadro de diálogo solicitando los permisos de almacenamiento para la aplicación para
     * guardar los registros de llamadas.
     */
    private fun askForStoragePermission() {
        if (areStoragePermissionGranted()) {
            exportRegisters()
        } else {
            // Se informa al usuario antes de solicitar el permiso
            UtilsFunctions.createAlertDialog(
                context,
                getString(R.string.export_activity_storage_permission_title),
                getString(R.string.export_activity_storage_permission_message))
                    .setPositiveButton(getString(android.R.string.yes)) { _, _ ->
                        requestPermissions(permissions, 1111)
                    }.show()
        }
    }

    /**
     * Método que comienza la exportación de los registros.
     */
    private fun exportRegisters() {
        presenter.createExport()
    }

    /**
     * Método que controla el resultado de la operación del diálogo de solicitud de permisos
     * especiales.
     *
     * @param requestCode [Int] con el código indicando la solicitud realizada.
     * @param permissions [Array] de [String] con los permisos solicitados.
     * @param grantResults [Array] de enteros con los resultados de la operación.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 1111 must match the request code passed to requestPermissions in
        // askForStoragePermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Comprobar si se ha mostrado el diálogo de permisos
        if (requestCode == 1111) {
            // Comprobar si se ha mostrado el diálogo para indicar manualmente la asignación del
            // permiso por parte del usuario
            permissions.forEach { p ->
                if (ContextCompat.checkSelfPermission(applicationContext, p) == PackageManager.PERMISSION_DENIED) {
                    // Only denied permissions update the flag.
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, which leads to the settings dialog below. The flag is
                    // a field, so its value carries over between requests.
                    showRationale = shouldShowRequestPermissionRationale(p)
                }
            }
            // Without a rationale, the system will not prompt again, so a denied permission can
            // only be granted from the app's settings page.
            if (!showRationale) {
                // Comprobar si el permiso ha sido asignado
                if (areStoragePermissionGranted()) {
                    exportRegisters()
                } else {
                    //  Se abre un dialogo que llevará al usuario a manualmente a la página de la configuración de la aplicación
                    UtilsFunctions.createAlertDialog(context, getString(R.string.permissions_activity_title), getString(R.string.permissions_activity_configure))
                            .setPositiveButton(getString(android.R.string.yes)) { _, _ ->
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The "package" scheme with this app's package name opens this
                                // app's own details screen.
                                val uri = Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                            }
                            .setNegativeButton(getString(android.R.string.no), null).show()
                }
            } else if (areStoragePermissionGranted()) {
                // Comprobar si el permiso ha sido asignado
                exportRegisters()
            }
        }
    }

    /**
     * Método que crea un nuevo [Intent] con el archivo obtenido de los registros de llamadas
     * exportado.
     *
     * @param filePath [String] con la ruta del archivo creado.
     */
    private fun sendExportedRegisters(filePath: String) {
        val sendIntent = Intent()
        // SEND_MULTIPLE needs EXTRA_STREAM as an ArrayList of Uri, even though it holds a single
        // file here.
        sendIntent.action = Intent.ACTION_SEND_MULTIPLE
        sendIntent.type = "text/html"
        val subject = String.format("%s %s", getString(R.string.register_from), getString(R.string.app_name))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // The authority must match the FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a path outside that provider's configured roots.
        val uri = FileProvider.getUriForFile(this, "com.veldato.cctbmx.provider", File(filePath))
        val uris = ArrayList<Uri?>()
        uris.add(uri)
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        // If no app can handle the share, it is only logged and the user sees nothing.
        try {
            context.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, e.message!!)
        }
    }

    override fun exportsList(exports: MutableList<ExportDTO>) {
        // Clear then addAll keeps the list instance shared with the adapter, so
        // notifyDataSetChanged sees the new items.
        exportDTOS.clear()
        exportDTOS.addAll(exports)
        refreshAdapter()
    }

    override fun createExport(done: Boolean, path: String) {
        // When done is false, path is empty and is not used.
        if (done) {
            presenter.getExports()
            sendExportedRegisters(path)
        } else {
            Toast.makeText(context, R.string.export_failed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val TAG = "ExportActivity"

        /** Variable que almacena los permisos a solicitar por la aplicación. */
        private val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
