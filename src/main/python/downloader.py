import yt_dlp


def download(url, directory, max_quality):
    """Saves the best format no higher than max_quality ("720p") into directory; returns its path."""
    opts = {'format': 'best[height<=?%s]' % max_quality.rstrip('p'),
            'outtmpl': directory + '/%(id)s.%(ext)s', 'quiet': True, 'noprogress': True}
    with yt_dlp.YoutubeDL(opts) as ydl:
        return ydl.prepare_filename(ydl.extract_info(url))
