package velnono;

import com.spirit.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
* This class contains the releasing information.
*
*/
public class AppReleaseInfo extends ReleaseInfo
{
    /**
     * Build time in milliseconds since the epoch, fixed when this class is generated.
     */
    private  static Date buildDate = new Date( 1603192394024L );

    /** Return the built date.
    *
    * @return Date the build date
    */
    @Override
    public Date getBuildDate() {
        return buildDate;
    }

    private static String project = "VelnoNo";

    /* Project's name.
    *
    * @return project's name
    */
    @Override
    public String getProject() {
        return project;
    }

    /**
     * Fixed text set at build time. It is not derived from buildDate at run time.
     */
    private static String buildTimeStamp = "20201020-1313";


    @Override
    public String getBuildTimeStamp() {
        return buildTimeStamp;
    }

    private static String copyright = "Example Vendor Corp.";

    /* Copyright declaration.
    *
    * @return copyright statement by owner
    */
    @Override
    public String getCopyright() {
        return copyright;
    }

    private static String mail = "office@vendor.example";

    /* Contact to the company.
    *
    * @return Company's mail
    */
    @Override
    public String getMail() {
        return mail;
    }

    /**
     * All release values are constants compiled into the class, and nothing is read from the
     * environment.
     */
    private static String version = "TS-3.2.0";

    /* Current version of application.
    *
    * @return The current application's version
    */
   @Override
    public String getVersion() {
        return version;
    }

    private static String buildRevision = "0";

    /* Component revision.
    *
    * @return The current component's revision number
    */
    @Override
    public String getBuildRevision() {
        return buildRevision;
    }

    private static String company = "Example Vendor Corp.";

    /* Company's name.
    *
    * @return company's name the application belongs to
    */
    @Override
    public String getCompany() {
        return company;
    }

    /**
     * The host where the build ran, kept as text exactly as recorded.
     */
    private static String buildHost = "jenkins 203.0.113.68";

    /* Host where application was built.
    *
    * @return The name of the computer where application was built
    */
    @Override
    public String getBuildHost() {
        return buildHost;
    }

    private static String buildNumber = "1141";

    /* Number of build from build process.
    *
    * @return The build number from build process
    */
    @Override
    public String getBuildNumber() {
        return buildNumber;
    }

    private static String home = "http://www.vendor.example";

    /* Company's web url.
    *
    * @return URL from company's web site
    */
    @Override
    public String getHome() {
        return home;
    }


    public static void main(String[] args) throws Exception {
        // The length check keeps an empty argument list from throwing. Only "-t" as the first
        // argument selects console text output, and anything else, including no arguments, opens
        // the graphical view.
        if(args.length!=0 && args[0].equals("-t")){
            // Console output
            JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
            view.showText();
        } else {
            // Graphical output
            JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
            view.showInfo();
        }
    }
}
